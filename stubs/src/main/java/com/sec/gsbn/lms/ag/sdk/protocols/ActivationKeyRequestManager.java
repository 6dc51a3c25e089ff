/*
 * Stand-in for the licensing library, which can't be had (README, stubs/). There is no licence
 * server to reach: it refuses every request.
 */
package com.sec.gsbn.lms.ag.sdk.protocols;

import com.sec.gsbn.lms.ag.common.site.SiteInformation;

import java.net.Proxy;

/**
 * Asks the licence server at url for the activation key of a licence number and hardware id. Each
 * answer is {Integer code, String key}; a nonzero code is a refusal.
 */
public class ActivationKeyRequestManager {

	/** The code of every answer: the request is refused. */
	public static final int CODE_REFUSED = -1;

	private final String url;
	private boolean ssl;
	private int timeout;
	private Proxy proxy;

	public ActivationKeyRequestManager(String url) {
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

	/** The key of an earlier activation. */
	public Object[] requestGetActivation(String lsn, String hardwareId) {
		return new Object[] {CODE_REFUSED, null};
	}

	/** A new activation. */
	public Object[] newActivationRequest(String lsn, String hardwareId, SiteInformation siteInformation) {
		return new Object[] {CODE_REFUSED, null};
	}
}
