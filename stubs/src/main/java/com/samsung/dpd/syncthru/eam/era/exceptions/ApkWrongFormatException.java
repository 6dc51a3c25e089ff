/*
 * Stand-in for the device agent client, which can't be had (README, stubs/).
 */
package com.samsung.dpd.syncthru.eam.era.exceptions;

/**
 * The APK file is not an application package.
 */
public class ApkWrongFormatException extends EraException {
	private static final long serialVersionUID = 1L;

	public ApkWrongFormatException() {
	}
}
