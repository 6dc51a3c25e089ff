/*
 * Stand-in for the host platform API, which can't be had (README, stubs/).
 */
package com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages;

/**
 * Tells the licensing side whether an activation key was installed.
 */
public class LicensingOperationResultMessage {

	private String transactionId;
	private String activationKey;
	private String actionrecordId;
	private boolean result;

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public String getActivationKey() {
		return activationKey;
	}

	public void setActivationKey(String activationKey) {
		this.activationKey = activationKey;
	}

	public String getActionrecordId() {
		return actionrecordId;
	}

	public void setActionrecordId(String actionrecordId) {
		this.actionrecordId = actionrecordId;
	}

	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}
}
