/*
 * Stand-in for the device agent client, which can't be had (README, stubs/).
 */
package com.samsung.dpd.syncthru.eam.era.jaxb;

/**
 * What a device tells of an application's licence.
 */
public class EraLicenseInfo {

	public enum LicenseState {
		NOT_ACTIVATED, ACTIVATED;

		public String value() {
			return name();
		}
	}

	public enum LicenseType {
		NONE, ACTIVATION_KEY;

		public String value() {
			return name();
		}
	}

	private String activationDate;
	private String customData;
	private Integer devices;
	private String expirationDate;
	private LicenseState licenseState;
	private LicenseType licenseType;
	private Integer users;
	private Integer weeksRemained;

	public String getActivationDate() {
		return activationDate;
	}

	public void setActivationDate(String activationDate) {
		this.activationDate = activationDate;
	}

	public String getCustomData() {
		return customData;
	}

	public Integer getDevices() {
		return devices;
	}

	public String getExpirationDate() {
		return expirationDate;
	}

	public LicenseState getLicenseState() {
		return licenseState;
	}

	public void setLicenseState(LicenseState licenseState) {
		this.licenseState = licenseState;
	}

	public LicenseType getLicenseType() {
		return licenseType;
	}

	public void setLicenseType(LicenseType licenseType) {
		this.licenseType = licenseType;
	}

	public Integer getUsers() {
		return users;
	}

	public Integer getWeeksRemained() {
		return weeksRemained;
	}
}
