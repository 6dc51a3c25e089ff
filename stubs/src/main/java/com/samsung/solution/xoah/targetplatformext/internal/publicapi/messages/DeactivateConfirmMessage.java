/*
 * Stand-in for the host platform API, which can't be had (README, stubs/).
 */
package com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages;

/**
 * Tells the licensing side the key that a device returned.
 */
public class DeactivateConfirmMessage {

	private boolean result;
	private String returnKey;

	public void setResult(boolean result) {
		this.result = result;
	}

	public String getReturnKey() {
		return returnKey;
	}

	public void setReturnKey(String returnKey) {
		this.returnKey = returnKey;
	}
}
