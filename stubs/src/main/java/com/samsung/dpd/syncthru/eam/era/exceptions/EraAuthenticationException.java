/*
 * Stand-in for the device agent client, which can't be had (README, stubs/).
 */
package com.samsung.dpd.syncthru.eam.era.exceptions;

/**
 * The device refused the credentials.
 */
public class EraAuthenticationException extends EraException {
	private static final long serialVersionUID = 1L;

	public EraAuthenticationException() {
	}
}
