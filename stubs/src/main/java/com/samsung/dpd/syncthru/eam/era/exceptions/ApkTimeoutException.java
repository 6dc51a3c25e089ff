/*
 * Stand-in for the device agent client, which can't be had (README, stubs/).
 */
package com.samsung.dpd.syncthru.eam.era.exceptions;

/**
 * The APK install did not end in time.
 */
public class ApkTimeoutException extends EraException {
	private static final long serialVersionUID = 1L;

	public ApkTimeoutException() {
	}
}
