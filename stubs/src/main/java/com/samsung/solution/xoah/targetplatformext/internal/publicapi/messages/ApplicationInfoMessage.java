/*
 * Stand-in for the host platform API, which can't be had (README, stubs/).
 */
package com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages;

/**
 * One application's info, or in errorInfo why there is none.
 */
public class ApplicationInfoMessage {

	private String applicationId;
	private String errorInfo;
	private Lifecycle lifecycle;
	private License license;

	public String getApplicationId() {
		return applicationId;
	}

	public void setApplicationId(String applicationId) {
		this.applicationId = applicationId;
	}

	public String getErrorInfo() {
		return errorInfo;
	}

	public void setErrorInfo(String errorInfo) {
		this.errorInfo = errorInfo;
	}

	public Lifecycle getLifecycle() {
		return lifecycle;
	}

	public void setLifecycle(Lifecycle lifecycle) {
		this.lifecycle = lifecycle;
	}

	public License getLicense() {
		return license;
	}

	public void setLicense(License license) {
		this.license = license;
	}

	/**
	 * What the device tells of the application itself.
	 */
	public static class Lifecycle {

		public enum Status {
			STARTED, STOPPED
		}

		public enum Type {
			APPLICATION, APK
		}

		private String description;
		private String name;
		private String provider;
		private String appRegId;
		private String releaseDate;
		private Status status;
		private Type type;
		private String verndorRegId;
		private String version;
		private String errorInfo;

		public void setDescription(String description) {
			this.description = description;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setProvider(String provider) {
			this.provider = provider;
		}

		public void setAppRegId(String appRegId) {
			this.appRegId = appRegId;
		}

		public void setReleaseDate(String releaseDate) {
			this.releaseDate = releaseDate;
		}

		public Status getStatus() {
			return status;
		}

		public void setStatus(Status status) {
			this.status = status;
		}

		public void setType(Type type) {
			this.type = type;
		}

		public void setVerndorRegId(String verndorRegId) {
			this.verndorRegId = verndorRegId;
		}

		public String getVersion() {
			return version;
		}

		public void setVersion(String version) {
			this.version = version;
		}

		public void setErrorInfo(String errorInfo) {
			this.errorInfo = errorInfo;
		}
	}

	/**
	 * What the device tells of the application's licence.
	 */
	public static class License {

		public enum State {
			NOT_ACTIVATED, ACTIVATED
		}

		public enum Type {
			NONE, ACTIVATION_KEY
		}

		private String activationDate;
		private String customData;
		private Integer devices;
		private String expirationDate;
		private State state;
		private Type type;
		private Integer users;
		private Integer weeksRemained;
		private String errorInfo;

		public void setActivationDate(String activationDate) {
			this.activationDate = activationDate;
		}

		public void setCustomData(String customData) {
			this.customData = customData;
		}

		public void setDevices(Integer devices) {
			this.devices = devices;
		}

		public void setExpirationDate(String expirationDate) {
			this.expirationDate = expirationDate;
		}

		public State getState() {
			return state;
		}

		public void setState(State state) {
			this.state = state;
		}

		public void setType(Type type) {
			this.type = type;
		}

		public void setUsers(Integer users) {
			this.users = users;
		}

		public void setWeeksRemained(Integer weeksRemained) {
			this.weeksRemained = weeksRemained;
		}

		public void setErrorInfo(String errorInfo) {
			this.errorInfo = errorInfo;
		}
	}

	public enum ErrorCode {
		EraAuthenticationException, UnsupportedResponse, ApplicationNotFound
	}
}
