/*
 * Stand-in for the host platform API, which can't be had (README, stubs/).
 */
package com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages;

/**
 * The activation request sent to the licensing side.
 */
public class ActivationRequestContainer {

	private String activationRequest;

	public String getActivationRequest() {
		return activationRequest;
	}

	public void setActivationRequest(String activationRequest) {
		this.activationRequest = activationRequest;
	}
}
