/*
 * Stand-in for the device agent client, which can't be had (README, stubs/).
 */
package com.samsung.dpd.syncthru.eam.era.exceptions;

/**
 * The application is started already.
 */
public class ApplicationAlreadyStarted extends EraException {
	private static final long serialVersionUID = 1L;

	public ApplicationAlreadyStarted() {
	}
}
