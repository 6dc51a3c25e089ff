/*
 * Handles one application deactivate request. It asks the ERA client for the activation return of
 * the message's application ID, sends the returned key in a confirm request through the injected
 * requester, and reports the outcome to the site as a ResultMessage. The base class supplies
 * eraClient, baseUri, credentials, siteConnectionSetting, message, resultSender, completeListener
 * and the message code helper. A result send is attempted in a finally block, and
 * completeListener.onComplete runs last in an outer finally, whatever happens before.
 */
package com.samsung.solution.app.xoaeappmgt.site.business.deactivatetask;

import com.samsung.dpd.syncthru.eam.era.EraClient;
import com.samsung.dpd.syncthru.eam.era.exceptions.EraException;
import com.samsung.dpd.syncthru.eam.era.jaxb.Era;
import com.samsung.solution.app.xoaeappmgt.site.business.common.LicensingRunnableAction;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messagecode.IMessageCodeServiceHelper;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ApplicationDeactivateMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.DeactivateConfirmMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ResultMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.StatusCodes;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.dispatcher.IActionCompleteListener;

import java.util.concurrent.TimeoutException;

import net.xoaframework.xoacommunication.CommunicationException;
import net.xoaframework.xoacommunication.IRequester;
import net.xoaframework.xoacommunication.ISender;

import org.apache.log4j.Logger;

public class DeactivateRunnableAction extends LicensingRunnableAction<ApplicationDeactivateMessage> {

	private static final Logger logger = Logger.getLogger(DeactivateRunnableAction.class);
	/**
	 * Category and severity passed to getMessageCode for every error code this action produces.
	 */
	public static final String TYPE_ERROR = "Error";
	public static final String SEVERITY_NORMAL = "Normal";
	/**
	 * Carries the return key to the site and yields a Boolean reply; only Boolean.TRUE is treated
	 * as success.
	 */
	private final IRequester<DeactivateConfirmMessage, Boolean> deactivateKeyConfirmRequester;
	
	public DeactivateRunnableAction(ApplicationDeactivateMessage msg, String clientId,
			IActionCompleteListener<ApplicationDeactivateMessage> completeListener, EraClient eraClient,
			ISender<ResultMessage> resultSender,
			IRequester<DeactivateConfirmMessage, Boolean> deactivateKeyConfirmRequester, final IMessageCodeServiceHelper messageCodeServiceHelper) {
		super(msg, clientId, completeListener, eraClient, resultSender, messageCodeServiceHelper);
		this.deactivateKeyConfirmRequester = deactivateKeyConfirmRequester;
	}

	@Override
	public void run() {
		try {
			// Starts as FAILED, so every path that does not reach a TRUE confirm reply reports
			// failure.
			StatusCodes result = StatusCodes.FAILED;
			String errorMessageCode = null;
			try {
				Era era = eraClient.getActivationReturn(baseUri, message.getApplicationId(), getCredentials());
				// A null Era means no return key was obtained, which is reported with the key
				// return error code instead of attempting a confirm.
				if (era != null) {
					String returnKey = era.getApplication().getReturnKey();
					DeactivateConfirmMessage deactivateConfirmMessage = new DeactivateConfirmMessage();
					deactivateConfirmMessage.setResult(true);
					deactivateConfirmMessage.setReturnKey(returnKey);

					try {
						// Blocks on the reply. For example, a reply of false or null leaves result
						// FAILED with errorMessageCode still null, so the sent ResultMessage
						// carries the code but no error code.
						result = Boolean.TRUE.equals(deactivateKeyConfirmRequester.sendRequest(siteConnectionSetting,
								deactivateConfirmMessage).get()) ? StatusCodes.SUCCEED : StatusCodes.FAILED;
					} catch (InterruptedException | TimeoutException e) {
						logger.error(e.getMessage(), e);
						errorMessageCode = messageCodeServiceHelper.
								getMessageCode(TYPE_ERROR, SEVERITY_NORMAL, "xoaeappmgt.site.lms.connect.error");
					}
				} else {
					errorMessageCode = messageCodeServiceHelper.
					getMessageCode(TYPE_ERROR, SEVERITY_NORMAL, "xoaeappmgt.site.activation.key.return.error");
				}
			} catch (EraException ee) {
				logger.error(ee.getMessage(), ee);
				errorMessageCode = messageCodeServiceHelper.
				getMessageCode(TYPE_ERROR, SEVERITY_NORMAL, "xoaeappmgt.site.activation.key.return.error");
			} catch (Throwable t) {
				logger.error(t.getMessage(), t);
				errorMessageCode = messageCodeServiceHelper.
				getMessageCode(TYPE_ERROR, SEVERITY_NORMAL, "xoaeappmgt.site.general.error");
			} finally {
				try {
					ResultMessage resultMessage = new ResultMessage();
					// The error code is attached only when the outcome is FAILED and some branch
					// chose a code.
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
}
