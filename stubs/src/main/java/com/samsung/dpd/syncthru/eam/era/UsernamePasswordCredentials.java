/*
 * Stand-in for the device agent client, which can't be had (README, stubs/).
 */
package com.samsung.dpd.syncthru.eam.era;

/**
 * A user name and password for the device.
 */
public class UsernamePasswordCredentials {

	private final String userName;
	private final String password;

	public UsernamePasswordCredentials(String userName, String password) {
		this.userName = userName;
		this.password = password;
	}
}
