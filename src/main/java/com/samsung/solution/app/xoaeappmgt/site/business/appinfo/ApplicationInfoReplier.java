/*
 * Answers a request for one application's details by querying the ERA client for that application
 * id. Lifecycle and license data are mapped through EraHelper. Failures are reported in the
 * reply's error info rather than thrown.
 */
package com.samsung.solution.app.xoaeappmgt.site.business.appinfo;

import com.samsung.dpd.syncthru.eam.era.EraClient;
import com.samsung.dpd.syncthru.eam.era.exceptions.EraException;
import com.samsung.dpd.syncthru.eam.era.exceptions.UnsupportedResponse;
import com.samsung.dpd.syncthru.eam.era.jaxb.Era;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ApplicationInfoMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.GetApplicationInfoMessage;

import net.xoaframework.xoacommunication.IReplier;
import net.xoaframework.xoacommunication.IXoaSiteConnectionSetting;

public class ApplicationInfoReplier extends AbstractEraReplier
		implements IReplier<GetApplicationInfoMessage, ApplicationInfoMessage> {

	private EraClient eraClient;

	public ApplicationInfoReplier(EraClient eraClient) {
		this.eraClient = eraClient;
	}

	@Override
	public ApplicationInfoMessage onRequest(
			IXoaSiteConnectionSetting xoaSiteConnectionSetting,
			GetApplicationInfoMessage message) {
		// Lifecycle, license and error info start as null, so a failed lookup leaves only the
		// error text set.
		ApplicationInfoMessage replyMessage = new ApplicationInfoMessage();
		// init default values in placeholders
		replyMessage.setLifecycle(null);
		replyMessage.setLicense(null);
		replyMessage.setErrorInfo(null);

		Era era = null;
		// Only EraException is caught; other runtime failures from the client or the mapping
		// propagate to the caller.
		try {
			era = eraClient.getApplicationInfo(getBaseUri(message),
					message.getApplicationId(), getCredentials(message));
			if (null != era) {
				//
				// fetching lifecycle info
				//
				ApplicationInfoMessage.Lifecycle lifecycle = EraHelper
						.fetchLifecycleInfo(era);
				//
				// setting lifecycle in replyMessage
				//
				replyMessage.setLifecycle(lifecycle);
				//
				// fetching license info
				//
				ApplicationInfoMessage.License license = EraHelper
						.fetchLicenseInfo(era);
				//
				// Setting license to the replyMessage
				//
				replyMessage.setLicense(license);
				//
				// getting applicationId as well
				//
				replyMessage.setApplicationId(era.getApplication().getId());
			} else {
				// A null result with no exception is reported with the same text as a generic ERA
				// failure.
				replyMessage.setErrorInfo("Cannot get specified application information");
			}
		} catch (EraException e) {
			// UnsupportedResponse gets its own text; every other EraException gets the generic
			// one.
			if (e instanceof UnsupportedResponse) {
				replyMessage.setErrorInfo("Cannot get response from remote side.");
			} else {
				replyMessage
						.setErrorInfo("Cannot get specified application information");
			}
		}
		return replyMessage;
	}

}
