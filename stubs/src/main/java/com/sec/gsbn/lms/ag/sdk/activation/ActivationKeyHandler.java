/*
 * Stand-in for the licensing library, which can't be had (README, stubs/). There is no licence
 * server to reach: it refuses every request.
 */
package com.sec.gsbn.lms.ag.sdk.activation;

import com.sec.gsbn.lms.ag.sdk.protocols.ActivationKeyRequestManager;

/**
 * Checks an activation key and reads the licence number and hardware id it was made for. No key
 * format is known here, so no key passes: each check answers a refusal code and nothing is read.
 */
public class ActivationKeyHandler {

	private final String activationKey;

	public ActivationKeyHandler(String activationKey) {
		this.activationKey = activationKey;
	}

	/** 0 when the key is genuine. */
	public int verify() {
		return ActivationKeyRequestManager.CODE_REFUSED;
	}

	/** 0 when the key's content was read. */
	public int parserLoad() {
		return ActivationKeyRequestManager.CODE_REFUSED;
	}

	public String getLicenseKey() {
		return null;
	}

	public String getHwUniqueKey() {
		return null;
	}
}
