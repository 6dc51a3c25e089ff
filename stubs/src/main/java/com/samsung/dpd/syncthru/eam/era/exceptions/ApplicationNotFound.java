/*
 * Stand-in for the device agent client, which can't be had (README, stubs/).
 */
package com.samsung.dpd.syncthru.eam.era.exceptions;

/**
 * The device holds no application with the id asked for.
 */
public class ApplicationNotFound extends EraException {
	private static final long serialVersionUID = 1L;

	public ApplicationNotFound() {
	}
}
