/*
 * Stand-in for the device agent client, which can't be had (README, stubs/).
 */
package com.samsung.dpd.syncthru.eam.era.exceptions;

/**
 * The device agent refused a request or could not answer it.
 */
public class EraException extends Exception {
	private static final long serialVersionUID = 1L;

	public EraException() {
	}
}
