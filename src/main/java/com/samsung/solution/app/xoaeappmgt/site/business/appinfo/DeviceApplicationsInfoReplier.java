/*
 * Lists every application on a device together with its details. It first asks the ERA client for
 * the application list. It then queries each application id one at a time and maps the lifecycle
 * and license data through EraHelper. The reply is a two-slot list holding either the results or
 * an error name.
 */
package com.samsung.solution.app.xoaeappmgt.site.business.appinfo;

import com.samsung.dpd.syncthru.eam.era.EraClient;
import com.samsung.dpd.syncthru.eam.era.exceptions.ApplicationNotFound;
import com.samsung.dpd.syncthru.eam.era.exceptions.EraAuthenticationException;
import com.samsung.dpd.syncthru.eam.era.exceptions.EraException;
import com.samsung.dpd.syncthru.eam.era.exceptions.UnsupportedResponse;
import com.samsung.dpd.syncthru.eam.era.jaxb.Era;
import com.samsung.dpd.syncthru.eam.era.jaxb.EraApplication;
import com.samsung.dpd.syncthru.eam.era.jaxb.EraApplications;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ApplicationInfoMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.HttpDeviceIntendedMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.xoaframework.xoacommunication.IReplier;
import net.xoaframework.xoacommunication.IXoaSiteConnectionSetting;

import org.apache.log4j.Logger;

public class DeviceApplicationsInfoReplier extends AbstractEraReplier implements
		IReplier<HttpDeviceIntendedMessage, List<Object>> {
	private static final Logger logger = Logger.getLogger(DeviceApplicationsInfoReplier.class);

	private final EraClient eraClient;

	public DeviceApplicationsInfoReplier(EraClient eraClient) {
		this.eraClient = eraClient;
	}

	/**
	 * List content: 0) List<ApplicationInfoMessage>,  1) error message
	 * 
	 */
	@Override
	public List<Object> onRequest(IXoaSiteConnectionSetting xoaSiteConnectionSetting, HttpDeviceIntendedMessage message){
		// Arrays.asList gives a fixed-size list, so the slots can be replaced with set but never
		// added to or removed.
		List<Object> replyMessage = Arrays.asList(new Object[] {null, null});
		List<ApplicationInfoMessage> resultList = new ArrayList<ApplicationInfoMessage>();
		try {
			Era era = eraClient.getApplications(getBaseUri(message), getCredentials(message));
			// A null list response goes to the generic EraException catch, so slot 1 becomes
			// "EraException".
			if(era == null)
				throw new EraException();
			EraApplications applications = era.getApplications();
			List<EraApplication> list = applications.getApplication();
			// Ids are recorded only after a valid entry is added. A duplicate id is skipped only
			// if an earlier copy succeeded; a copy that failed or was invalid is queried again.
			Set<String> addedApplicationIds = new HashSet<String>();
			for (EraApplication application : list) {
				String appId = application.getId();
				if(addedApplicationIds.contains(appId))
					continue;
				
				// A failure for one application is logged and skipped, so the others are still
				// returned and the outer error slot stays null.
				try {
					era = eraClient.getApplicationInfo(getBaseUri(message), appId, getCredentials(message));
					if(era == null)
						throw new EraException();
					
					ApplicationInfoMessage infoMessage = new ApplicationInfoMessage();
					
					ApplicationInfoMessage.Lifecycle lifecycle = EraHelper.fetchLifecycleInfo(era);
					// Entries without a version are dropped. For example, an application whose
					// lookup returned no application info gets an empty lifecycle with a null
					// version and is left out.
					if(isValidApplication(lifecycle)) {
						infoMessage.setLifecycle(lifecycle);
						ApplicationInfoMessage.License license = EraHelper
								.fetchLicenseInfo(era);
						infoMessage.setLicense(license);
						infoMessage.setApplicationId(era.getApplication().getId());
						resultList.add(infoMessage);
						addedApplicationIds.add(appId);
					}
				} catch(EraException e) {
					logger.warn("Couldn't get application info", e);
				}
			}
			// Success: slot 0 holds the list, which may be empty, and slot 1 is null.
			replyMessage.set(0, resultList);
			replyMessage.set(1, null);
		} catch(EraAuthenticationException e) {
			replyMessage.set(0, null);
			replyMessage.set(1, ApplicationInfoMessage.ErrorCode.EraAuthenticationException.name());
			logger.warn("Couldn't get application info", e);
		} catch(UnsupportedResponse e) {
			replyMessage.set(0, null);
			replyMessage.set(1, ApplicationInfoMessage.ErrorCode.UnsupportedResponse.name());
			logger.warn("Couldn't get application info", e);
		} catch(ApplicationNotFound e) {
			replyMessage.set(0, null);
			replyMessage.set(1, ApplicationInfoMessage.ErrorCode.ApplicationNotFound.name());
			logger.warn("Couldn't get application info", e);
		} catch(EraException e) {
			replyMessage.set(0, null);
			// Any other ERA failure is reported by its exception class's simple name.
			replyMessage.set(1, e.getClass().getSimpleName());
			logger.warn("Couldn't get application info", e);
		}
		return replyMessage;
	}

	private boolean isValidApplication(
			ApplicationInfoMessage.Lifecycle lifecycle) {
		// The version field is the only test of validity.
		return lifecycle.getVersion() != null;
	}
}
