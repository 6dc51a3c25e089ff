/*
 * Stand-in for the host platform API, which can't be had (README, stubs/).
 */
package com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages;

/**
 * Asks to activate an application's licence online; the timeout is in seconds.
 */
public class ApplicationActivateMessage extends HttpDeviceIntendedMessage {

	private String activationRequest;
	private String actionRecordId;
	private String lsn;
	private String hardwareId;
	private String url;
	private Integer timeout;
	private String activationKey;
	private String companyName;
	private String address;
	private String deptName;
	private String email;
	private String phone;
	private String remark;

	public String getActivationRequest() {
		return activationRequest;
	}

	public void setActivationRequest(String activationRequest) {
		this.activationRequest = activationRequest;
	}

	public String getActionRecordId() {
		return actionRecordId;
	}

	public void setActionRecordId(String actionRecordId) {
		this.actionRecordId = actionRecordId;
	}

	public String getLsn() {
		return lsn;
	}

	public void setLsn(String lsn) {
		this.lsn = lsn;
	}

	public String getHardwareId() {
		return hardwareId;
	}

	public void setHardwareId(String hardwareId) {
		this.hardwareId = hardwareId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Integer getTimeout() {
		return timeout;
	}

	public void setTimeout(Integer timeout) {
		this.timeout = timeout;
	}

	public String getActivationKey() {
		return activationKey;
	}

	public void setActivationKey(String activationKey) {
		this.activationKey = activationKey;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
