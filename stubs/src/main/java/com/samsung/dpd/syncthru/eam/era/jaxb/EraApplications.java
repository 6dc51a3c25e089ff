/*
 * Stand-in for the device agent client, which can't be had (README, stubs/).
 */
package com.samsung.dpd.syncthru.eam.era.jaxb;

import java.util.List;

/**
 * A list of applications; error when the list failed.
 */
public class EraApplications {

	private List<EraApplication> application;
	private String error;

	public List<EraApplication> getApplication() {
		return application;
	}

	public void setApplication(List<EraApplication> application) {
		this.application = application;
	}

	public String getError() {
		return error;
	}
}
