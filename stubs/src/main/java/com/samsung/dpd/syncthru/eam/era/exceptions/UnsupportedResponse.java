/*
 * Stand-in for the device agent client, which can't be had (README, stubs/).
 */
package com.samsung.dpd.syncthru.eam.era.exceptions;

/**
 * The device answered with something the client does not understand.
 */
public class UnsupportedResponse extends EraException {
	private static final long serialVersionUID = 1L;

	public UnsupportedResponse() {
	}
}
