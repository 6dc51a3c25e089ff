/*
 * Stand-in for the device agent client, which can't be had (README, stubs/).
 */
package com.samsung.dpd.syncthru.eam.era.exceptions;

/**
 * The application is stopped already.
 */
public class ApplicationAlreadyStopped extends EraException {
	private static final long serialVersionUID = 1L;

	public ApplicationAlreadyStopped() {
	}
}
