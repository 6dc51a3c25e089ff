/*
 * Stand-in for the licensing library, which can't be had (README, stubs/). There is no licence
 * server to reach: it refuses every request.
 */
package com.sec.gsbn.lms.ag.sdk.protocols;

import java.net.Proxy;

/**
 * Asks the licence server at url to take back an activation; 0 when it did, else a refusal code.
 */
public class DeActivationRequestManager {

	private final String url;
	private boolean ssl;
	private int timeout;
	private Proxy proxy;

	public DeActivationRequestManager(String url) {
		this.url = url;
	}

	public void setIsSSL(boolean ssl) {
		this.ssl = ssl;
	}

	/** In milliseconds. */
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public void setProxy(Proxy proxy) {
		this.proxy = proxy;
	}

	public int requestDeActivateProcess(String activationKey) {
		return ActivationKeyRequestManager.CODE_REFUSED;
	}
}
