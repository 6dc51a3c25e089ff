/*
 * Stand-in for the device agent client, which can't be had (README, stubs/).
 */
package com.samsung.dpd.syncthru.eam.era.jaxb;

/**
 * The device agent's answer: one application, or a list of them; error when it failed.
 */
public class Era {

	private EraApplication application;
	private EraApplications applications;
	private String error;

	public EraApplication getApplication() {
		return application;
	}

	public void setApplication(EraApplication application) {
		this.application = application;
	}

	public EraApplications getApplications() {
		return applications;
	}

	public void setApplications(EraApplications applications) {
		this.applications = applications;
	}

	public String getError() {
		return error;
	}
}
