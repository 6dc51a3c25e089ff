/*
 * Stand-in for the licensing library, which can't be had (README, stubs/). There is no licence
 * server to reach: it refuses every request.
 */
package com.sec.gsbn.lms.ag.common.site;

/**
 * Who asks for a new activation: the site's company, department and contact.
 */
public class SiteInformation {

	private String companyName;
	private String companyaddress;
	private String deptName;
	private String emailAddress;
	private String telephone;
	private String remark;

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setCompanyaddress(String companyaddress) {
		this.companyaddress = companyaddress;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
