/*
 * Handles one application install request. It downloads the repository file named by the message,
 * installs it through the ERA client, deletes the downloaded file, and reports a ResultMessage to
 * the site. The message type selects the path: "apk" renames the file and calls installApk, while
 * any other type calls installApplications and judges the returned Era with isInstallFailed.
 * Exceptions are mapped to message codes by type. The result send and completeListener.onComplete
 * sit in nested finally blocks, so both run after the install attempt.
 */
package com.samsung.solution.app.xoaeappmgt.site.business.installtask;

import com.samsung.dpd.syncthru.eam.era.EraClient;
import com.samsung.dpd.syncthru.eam.era.exceptions.ApkInstallationErrorException;
import com.samsung.dpd.syncthru.eam.era.exceptions.ApkTimeoutException;
import com.samsung.dpd.syncthru.eam.era.exceptions.ApkWrongFormatException;
import com.samsung.dpd.syncthru.eam.era.exceptions.EraException;
import com.samsung.dpd.syncthru.eam.era.exceptions.UnsupportedResponse;
import com.samsung.dpd.syncthru.eam.era.jaxb.Era;
import com.samsung.dpd.syncthru.eam.era.jaxb.EraApplication;
import com.samsung.dpd.syncthru.eam.era.jaxb.EraApplications;
import com.samsung.solution.app.xoaeappmgt.site.business.common.LifecycleRunnableAction;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.filedownloader.IRemoteRequestSiteService;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messagecode.IMessageCodeServiceHelper;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ApplicationInstallMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ResultMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.StatusCodes;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.dispatcher.IActionCompleteListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.xoaframework.xoacommunication.CommunicationException;
import net.xoaframework.xoacommunication.ISender;

import org.apache.log4j.Logger;

public class InstallRunnableAction extends LifecycleRunnableAction<ApplicationInstallMessage> {

	private static final Logger logger = Logger.getLogger(InstallRunnableAction.class);
	/**
	 * Type value that selects the APK branch, and the suffix appended to the downloaded file's
	 * path there.
	 */
	private static final String APK = "apk";

	public InstallRunnableAction(ApplicationInstallMessage msg, String clientId,
			IActionCompleteListener<ApplicationInstallMessage> completeListener,
			IRemoteRequestSiteService remoteRequestSiteService, EraClient eraClient,
			ISender<ResultMessage> resultSender, final IMessageCodeServiceHelper messageCodeServiceHelper) {
		super(msg, clientId,  completeListener, remoteRequestSiteService, eraClient, resultSender, messageCodeServiceHelper);
	}

	@Override
	public void run() {
		// Default outcome; only a confirmed install sets SUCCEED.
		StatusCodes result = StatusCodes.FAILED;
		String errorMessageCode = null;
		try {
		try {
			// Exceptions from the download are not caught here. The result is still sent as FAILED
			// without an error code and onComplete runs, then the exception leaves run().
			File fileToDownload = remoteRequestSiteService.downloadRepositoryFile(message);

			if (null != fileToDownload) {
				final List<String> appIds = new ArrayList<>();
				// The list is built from message.getApplicationId() and is used both for
				// installApplications and for checking the Era it returns.
				Collections.addAll(appIds, message.getApplicationId());

				try {
					final String type = message.getType();
					if (APK.equals(type)) {
						
						final File toRename;
						// try to rename fileName to {fileName}.apk
						try {
							// For example, a download at /tmp/pkg becomes /tmp/pkg.apk.
							toRename = new File(fileToDownload.getPath() + "." + APK);
							if (!fileToDownload.renameTo(toRename)) {
								throw new ApkWrongFormatException();
							}
							
						} catch (RuntimeException e) {
							// A false rename result and a runtime exception during renaming both
							// become ApkWrongFormatException, which the catch below maps to the
							// wrong-format code with High severity.
							throw new ApkWrongFormatException();
						}
						// Reassigned so the finally block deletes the renamed file; if renaming
						// failed, the original path is deleted instead.
						fileToDownload = toRename;
						// A false return leaves result FAILED with no error code set.
						if (eraClient.installApk(baseUri, fileToDownload, getCredentials())) {
							result = StatusCodes.SUCCEED;
						}
					} else {
						final Era era = eraClient.installApplications(baseUri, fileToDownload, appIds, getCredentials());
						if ( isInstallFailed(era, appIds) == false)
						{
							result = StatusCodes.SUCCEED;
						} else {
							errorMessageCode = messageCodeServiceHelper.getMessageCode("Error", "Normal",
								"xoaeappmgt.site.application.install.error");
						}
					}

				} catch (EraException ee) {
					// Subtypes are tested in order and the first match wins; any other
					// EraException gets the generic install error code.
					if ( ee instanceof UnsupportedResponse) {
						errorMessageCode = messageCodeServiceHelper.getMessageCode("Error", "High",
							"xoaeappmgt.dao.era.client.error");
					} else if ( ee instanceof ApkWrongFormatException) {
						errorMessageCode = messageCodeServiceHelper.getMessageCode("Error", "High",
							"xoaeappmgt.site.apk.install.wrong.format");
					} else if ( ee instanceof ApkInstallationErrorException) {
						errorMessageCode = messageCodeServiceHelper.getMessageCode("Error", "Normal",
							"xoaeappmgt.site.apk.install.error");
					} else if ( ee instanceof ApkTimeoutException) {
						errorMessageCode = messageCodeServiceHelper.getMessageCode("Error", "High",
							"xoaeappmgt.site.apk.install.timeout");
					} else {
						errorMessageCode = messageCodeServiceHelper.getMessageCode("Error", "Normal",
							"xoaeappmgt.site.application.install.error");
					}
				} catch (Throwable t) {
					logger.error(t.getMessage(), t);
					// Only the direct cause is inspected, so an IOException wrapped one level deep
					// maps to the ERA client error with High severity.
					if (t.getCause() instanceof IOException) {
						errorMessageCode = messageCodeServiceHelper.getMessageCode("Error", "High",
							"xoaeappmgt.dao.era.client.error");
					} else {
						errorMessageCode = messageCodeServiceHelper.getMessageCode("Error", "Normal",
							"xoaeappmgt.site.general.error");
					}
				} finally {
					// Runs after success and after any caught failure; a failed delete is only
					// logged and does not change the result.
					if (!fileToDownload.delete()) {
						logger.warn("Temorary APK file cannot be deleted. Path = " + fileToDownload.getPath());
					}
				}
				} else {
					// A null download gets the download error code, and no install is attempted.
					errorMessageCode = messageCodeServiceHelper.getMessageCode("Error", "Normal",
						"xoaeappmgt.site.repository.file.download.error");
				}
			} finally {
				try {
					ResultMessage resultMessage = new ResultMessage();
					// The error code is attached only to a FAILED result that has a chosen code.
					if ( StatusCodes.FAILED == result && errorMessageCode != null)
					{
						resultMessage.setErrorCode(errorMessageCode);
					}
					resultMessage.setCode(result);
					resultMessage.setId(message.getId());
					resultSender.send(siteConnectionSetting, resultMessage);
				} catch (CommunicationException e) {
					logger.error(e.getMessage(), e);
				}
			}
		} finally {	
			logger.debug("Finished");
			completeListener.onComplete(message);
		}
	}

	private boolean isInstallFailed(Era era, List<String> appIds)
	{
		// Check whether the specified app was reported with an error; an empty or missing result counts as failure
		boolean result = true;

		if (era != null && era.getError() == null) {
			EraApplications applications = era.getApplications();
			if (applications != null && applications.getError() == null) {
				List<EraApplication> eraApplications = applications.getApplication();
				if (eraApplications != null) {
					// Membership in appIds is checked against each returned application's ID
					// through this set.
					Set<String> appIdsSet = new HashSet<>(appIds);
					// Trace: an empty list leaves result true. With appIds {B}, entries [A ok, B
					// error] return true when B is reached. Entries [A ok] or [C error] set result
					// false and return false, because an error counts only when its ID is in
					// appIds.
					for (EraApplication application : eraApplications)
					{
						if ((application.getError() != null) && appIdsSet.contains(application.getId()) ) 
							return true;
						result = false;
					}
					return result;
				}
			}
		}
		return true;
	}
}
