/*
 * Converts ERA response objects into ApplicationInfoMessage data. Lifecycle and license parts can
 * be built from a single application or from each entry in a list. Missing sections become objects
 * that carry error info instead of null.
 */
package com.samsung.solution.app.xoaeappmgt.site.business.appinfo;

import com.samsung.dpd.syncthru.eam.era.jaxb.Era;
import com.samsung.dpd.syncthru.eam.era.jaxb.EraApplication;
import com.samsung.dpd.syncthru.eam.era.jaxb.EraApplicationInfo;
import com.samsung.dpd.syncthru.eam.era.jaxb.EraApplications;
import com.samsung.dpd.syncthru.eam.era.jaxb.EraLicenseInfo;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ApplicationInfoMessage;

import java.util.ArrayList;
import java.util.List;

public class EraHelper {

	/**
	 * Returns null, not an empty list, when the response has no applications section or an empty
	 * list.
	 */
	public static List<ApplicationInfoMessage> fetchApplicationsInfo(Era era) {
		List<ApplicationInfoMessage> replyMessage = null;

		EraApplications eraApplications = era.getApplications();
		if (null != eraApplications) {
			List<EraApplication> list = eraApplications.getApplication();
			if (null != list && list.size() > 0) {
				replyMessage = new ArrayList<ApplicationInfoMessage>();

				for (EraApplication eraApplication : list) {
					ApplicationInfoMessage message = new ApplicationInfoMessage();
					// List entries are read directly from each entry, without going through the
					// single-application accessors below.
					message.setLifecycle(getLifecycleInfo(eraApplication
							.getApplicationInfo()));
					message.setLicense(getLicenseInfo(eraApplication
							.getLicenseInfo()));
					message.setApplicationId(eraApplication.getId());
					message.setErrorInfo(null);

					replyMessage.add(message);
				}
			}
		}

		return replyMessage;
	}

	/**
	 * Works on the response's single application; a missing application or application info yields
	 * a lifecycle carrying only error info.
	 */
	public static ApplicationInfoMessage.Lifecycle fetchLifecycleInfo(Era era) {
		EraApplicationInfo appInfo = getAppInfo(era);
		return getLifecycleInfo(appInfo);
	}

	public static ApplicationInfoMessage.License fetchLicenseInfo(Era era) {
		EraLicenseInfo licenseInfo = getLicenseInfo(era);
		return getLicenseInfo(licenseInfo);
	}

	private static ApplicationInfoMessage.Lifecycle getLifecycleInfo(
			EraApplicationInfo appInfo) {
		ApplicationInfoMessage.Lifecycle lifecycle = new ApplicationInfoMessage.Lifecycle();
		// Status and type are converted by enum name, so a value with no matching constant makes
		// valueOf throw IllegalArgumentException.
		if (null != appInfo) {
			lifecycle.setDescription(appInfo.getDescription());
			lifecycle.setName(appInfo.getName());
			lifecycle.setProvider(appInfo.getProvider());
			lifecycle.setAppRegId(appInfo.getAppRegId());
			lifecycle.setReleaseDate(appInfo.getRelease());
			lifecycle.setStatus(ApplicationInfoMessage.Lifecycle.Status
					.valueOf(appInfo.getStatus().value()));
			lifecycle.setType(ApplicationInfoMessage.Lifecycle.Type
					.valueOf(appInfo.getType().value()));
			lifecycle.setVerndorRegId(appInfo.getVendorRegId());
			lifecycle.setVersion(appInfo.getVersion());
		} else {
			// The reply still holds a lifecycle object; callers see the failure through its error
			// info and its null fields.
			lifecycle
					.setErrorInfo("Cannot get specified application information");
		}

		return lifecycle;
	}

	private static ApplicationInfoMessage.License getLicenseInfo(
			EraLicenseInfo licenseInfo) {
		ApplicationInfoMessage.License license = new ApplicationInfoMessage.License();
		// State and type are converted by enum name in the same way as the lifecycle status.
		if (null != licenseInfo) {
			license.setActivationDate(licenseInfo.getActivationDate());
			license.setCustomData(licenseInfo.getCustomData());
			license.setDevices(licenseInfo.getDevices());
			license.setExpirationDate(licenseInfo.getExpirationDate());
			license.setState(ApplicationInfoMessage.License.State
					.valueOf(licenseInfo.getLicenseState().value()));
			license.setType(ApplicationInfoMessage.License.Type
					.valueOf(licenseInfo.getLicenseType().value()));
			license.setUsers(licenseInfo.getUsers());
			license.setWeeksRemained(licenseInfo.getWeeksRemained());
		} else {
			license.setErrorInfo("Cannot get specified application information");
		}

		return license;
	}

	/**
	 * Returns null when the response carries no application, which leads to the error-info
	 * lifecycle above.
	 */
	private static EraApplicationInfo getAppInfo(Era era) {
		EraApplicationInfo appInfo = null;
		EraApplication app = era.getApplication();
		if (null != app) {
			appInfo = app.getApplicationInfo();
		}
		return appInfo;
	}

	/**
	 * Overloads the license mapper by parameter type: this one extracts the license section from
	 * the response, the other maps it.
	 */
	private static EraLicenseInfo getLicenseInfo(Era era) {
		EraLicenseInfo licenseInfo = null;
		EraApplication app = era.getApplication();
		if (null != app) {
			licenseInfo = app.getLicenseInfo();
		}
		return licenseInfo;
	}
}
