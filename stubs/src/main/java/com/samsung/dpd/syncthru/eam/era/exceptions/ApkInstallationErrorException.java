/*
 * Stand-in for the device agent client, which can't be had (README, stubs/).
 */
package com.samsung.dpd.syncthru.eam.era.exceptions;

/**
 * The device could not install the APK.
 */
public class ApkInstallationErrorException extends EraException {
	private static final long serialVersionUID = 1L;

	public ApkInstallationErrorException() {
	}
}
