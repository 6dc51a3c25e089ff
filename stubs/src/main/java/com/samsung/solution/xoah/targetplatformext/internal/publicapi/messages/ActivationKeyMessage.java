/*
 * Stand-in for the host platform API, which can't be had (README, stubs/).
 */
package com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages;

/**
 * The licensing side's answer to an activation request; no key when none was issued.
 */
public class ActivationKeyMessage {

	private String activationKey;
	private String transactionId;

	public String getActivationKey() {
		return activationKey;
	}

	public void setActivationKey(String activationKey) {
		this.activationKey = activationKey;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}
}
