/*
 * Stand-in for the device agent client, which can't be had (README, stubs/).
 */
package com.samsung.dpd.syncthru.eam.era.jaxb;

/**
 * One application of a device; error when the request for it failed.
 */
public class EraApplication {

	private String id;
	private EraApplicationInfo applicationInfo;
	private EraLicenseInfo licenseInfo;
	private String returnKey;
	private String error;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public EraApplicationInfo getApplicationInfo() {
		return applicationInfo;
	}

	public void setApplicationInfo(EraApplicationInfo applicationInfo) {
		this.applicationInfo = applicationInfo;
	}

	public EraLicenseInfo getLicenseInfo() {
		return licenseInfo;
	}

	public void setLicenseInfo(EraLicenseInfo licenseInfo) {
		this.licenseInfo = licenseInfo;
	}

	public String getReturnKey() {
		return returnKey;
	}

	public void setReturnKey(String returnKey) {
		this.returnKey = returnKey;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}
}
