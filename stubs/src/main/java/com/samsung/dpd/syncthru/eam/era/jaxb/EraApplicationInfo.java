/*
 * Stand-in for the device agent client, which can't be had (README, stubs/).
 */
package com.samsung.dpd.syncthru.eam.era.jaxb;

/**
 * What a device tells of an application itself.
 */
public class EraApplicationInfo {

	public enum Status {
		STARTED, STOPPED;

		public String value() {
			return name();
		}
	}

	public enum Type {
		APPLICATION, APK;

		public String value() {
			return name();
		}
	}

	private String description;
	private String name;
	private String provider;
	private String appRegId;
	private String release;
	private Status status;
	private Type type;
	private String vendorRegId;
	private String version;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getProvider() {
		return provider;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public String getAppRegId() {
		return appRegId;
	}

	public void setAppRegId(String appRegId) {
		this.appRegId = appRegId;
	}

	public String getRelease() {
		return release;
	}

	public void setRelease(String release) {
		this.release = release;
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public String getVendorRegId() {
		return vendorRegId;
	}

	public void setVendorRegId(String vendorRegId) {
		this.vendorRegId = vendorRegId;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
