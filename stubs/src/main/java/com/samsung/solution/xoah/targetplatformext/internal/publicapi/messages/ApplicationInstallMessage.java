/*
 * Stand-in for the host platform API, which can't be had (README, stubs/).
 */
package com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages;

/**
 * Asks to install an application package of the central repository; type "apk" installs it
 * as an APK.
 */
public class ApplicationInstallMessage extends HttpDeviceIntendedMessage implements ICentralRepositoryFileInfo {

	private String type;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
