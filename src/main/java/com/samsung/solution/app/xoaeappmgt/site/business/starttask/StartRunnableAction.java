/*
 * Starts an application through the ERA client and reports the outcome to the site as a
 * ResultMessage. run() attempts the start and maps each kind of failure to a message code. An
 * inner finally sends the result, and an outer finally notifies the completion listener, so the
 * listener hears of the action even when sending fails. The message, client, URI, sender and
 * listener fields are set up by LifecycleRunnableAction from the constructor arguments.
 */
package com.samsung.solution.app.xoaeappmgt.site.business.starttask;

import com.samsung.dpd.syncthru.eam.era.EraClient;
import com.samsung.dpd.syncthru.eam.era.exceptions.ApplicationAlreadyStarted;
import com.samsung.dpd.syncthru.eam.era.exceptions.EraException;
import com.samsung.solution.app.xoaeappmgt.site.business.common.LifecycleRunnableAction;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.filedownloader.IRemoteRequestSiteService;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messagecode.IMessageCodeServiceHelper;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ApplicationRunStateMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ResultMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.StatusCodes;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.dispatcher.IActionCompleteListener;

import net.xoaframework.xoacommunication.CommunicationException;
import net.xoaframework.xoacommunication.ISender;

import org.apache.log4j.Logger;

public class StartRunnableAction extends LifecycleRunnableAction<ApplicationRunStateMessage> {
	private static final Logger logger = Logger.getLogger(StartRunnableAction.class);

	public StartRunnableAction(final ApplicationRunStateMessage msg, final String clientId, final IActionCompleteListener<ApplicationRunStateMessage> listener,
			final IRemoteRequestSiteService remoteRequestSiteService,
			final EraClient eraClient, final ISender<ResultMessage> resultSender, final IMessageCodeServiceHelper messageCodeServiceHelper) {
		super(msg, clientId, listener, remoteRequestSiteService, eraClient, resultSender, messageCodeServiceHelper);
	}

	@Override
	public void run() {
		try {
			// Starts as FAILED and becomes SUCCEED only after startApplication returns, so every
			// exception leaves it FAILED.
			StatusCodes result = StatusCodes.FAILED;
			String errorMessageCode = null;

			try {

				eraClient.startApplication(baseUri, message.getApplicationId(), getCredentials());
				result = StatusCodes.SUCCEED;

			} catch (EraException e) {
				// ApplicationAlreadyStarted is an EraException subtype with its own message code;
				// other ERA errors share the generic start error, and neither branch logs the
				// exception.
				if (e instanceof ApplicationAlreadyStarted) {
					errorMessageCode = messageCodeServiceHelper.getMessageCode("Error", "Normal", "xoaeappmgt.site.application.already.started.error");
				} else {
					errorMessageCode = messageCodeServiceHelper.getMessageCode("Error", "Normal", "xoaeappmgt.site.application.start.error");
				}
			} catch (Throwable e) {
				logger.error(e.getMessage(), e);
				errorMessageCode = messageCodeServiceHelper.getMessageCode("Error", "Normal", "xoaeappmgt.site.general.error");
			} finally {

				try {
					ResultMessage resultMessage = new ResultMessage();

					if (StatusCodes.FAILED == result) {
						// An error code is attached only on failure and only when one was
						// resolved; a successful result carries none.
						if (null != errorMessageCode) {
							resultMessage.setErrorCode(errorMessageCode);
						}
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
}
