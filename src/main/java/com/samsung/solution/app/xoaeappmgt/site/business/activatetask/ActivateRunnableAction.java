/*
 * Handles one application-activation request as a runnable task. It wraps the message's activation
 * request and asks the licensing side for an activation key, then installs that key on the device
 * through the ERA client. It then reports the install outcome back to the licensing side and waits
 * for its confirmation. Each failure point maps to its own message code, and the final status goes
 * out through the result sender in a finally block. The completion listener is notified last,
 * whatever happened before.
 */
package com.samsung.solution.app.xoaeappmgt.site.business.activatetask;

import com.samsung.dpd.syncthru.eam.era.EraClient;
import com.samsung.dpd.syncthru.eam.era.exceptions.EraException;
import com.samsung.solution.app.xoaeappmgt.site.business.common.LicensingRunnableAction;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messagecode.IMessageCodeServiceHelper;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ActivationKeyMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ActivationRequestContainer;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ApplicationActivateMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.LicensingOperationResultMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ResultMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.StatusCodes;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.dispatcher.IActionCompleteListener;

import java.util.concurrent.TimeoutException;

import net.xoaframework.xoacommunication.CommunicationException;
import net.xoaframework.xoacommunication.IReply;
import net.xoaframework.xoacommunication.IRequester;
import net.xoaframework.xoacommunication.ISender;

import org.apache.log4j.Logger;

/**
 * The inherited fields used below (message, eraClient, baseUri, siteConnectionSetting,
 * resultSender, messageCodeServiceHelper, completeListener) come from the superclass constructor
 * call.
 */
public class ActivateRunnableAction extends
		LicensingRunnableAction<ApplicationActivateMessage> {

	private static final Logger logger = Logger
			.getLogger(ActivateRunnableAction.class);

	/**
	 * Sends the wrapped activation request and returns the key message carrying the activation key
	 * and transaction id.
	 */
	private final IRequester<ActivationRequestContainer, ActivationKeyMessage> licensingActivationRequester;
	/**
	 * Sends the install outcome for the transaction back to the licensing side; its Boolean reply
	 * says whether the operation was confirmed.
	 */
	private final IRequester<LicensingOperationResultMessage, Boolean> licensingOperationConfirmRequester;
	/**
	 * Severity and type arguments passed to every message-code lookup in this class.
	 */
	public static final String SEVERITY_NORMAL = "Normal";
	public static final String TYPE_ERROR = "Error";

	public ActivateRunnableAction(
			ApplicationActivateMessage applicationActivateMessage,
			String clientId,
			IActionCompleteListener<ApplicationActivateMessage> actionCompleteListener,
			EraClient eraClient,
			ISender<ResultMessage> resultSender,
			IRequester<ActivationRequestContainer, ActivationKeyMessage> licensingActivationRequester,
			IRequester<LicensingOperationResultMessage, Boolean> licensingOperationConfirmRequester,
			IMessageCodeServiceHelper messageCodeServiceHelper) {
		
		super(applicationActivateMessage, clientId,
				actionCompleteListener, eraClient, resultSender,
				messageCodeServiceHelper);
		this.licensingActivationRequester = licensingActivationRequester;
		this.licensingOperationConfirmRequester = licensingOperationConfirmRequester;
	}

	@Override
	public void run() {
		try {
			// Starts as FAILED, so any path that never reaches the successful install reports
			// failure without setting it again.
			StatusCodes result = StatusCodes.FAILED;
			// Stays null on success; the first failure on each path picks the message code sent
			// with the result.
			String errorMessageCode = null;
			try {
				ActivationRequestContainer activationRequestContainer = activationRequestFor(message
						.getActivationRequest());

				// get() blocks until the reply arrives; it may throw InterruptedException or
				// TimeoutException, which are handled by the outer catches.
				IReply<ActivationKeyMessage> activationKeyReply = licensingActivationRequester
						.sendRequest(siteConnectionSetting,
								activationRequestContainer);
				ActivationKeyMessage activationKeyMessage = activationKeyReply
						.get();
				String activationKey = activationKeyMessage.getActivationKey();
				// A null key means the licensing side issued no key, so nothing is installed or
				// confirmed.
				if (activationKey != null) {

					LicensingOperationResultMessage licensingOperationResultMessage = new LicensingOperationResultMessage();
					licensingOperationResultMessage.setTransactionId(activationKeyMessage.getTransactionId());
					licensingOperationResultMessage.setActivationKey(activationKey);
					licensingOperationResultMessage.setActionrecordId(message.getActionRecordId());
					licensingOperationResultMessage.setResult(true);
					
					// Install errors are caught here rather than by the outer handlers, so the
					// confirmation below is still sent and the licensing side learns of the
					// failure.
					try {
						eraClient.installActivationKey(baseUri,
								message.getApplicationId(),
								activationKey,
								message.getLsn(),
								getCredentials());
						result = StatusCodes.SUCCEED;
					} catch (EraException e) {
						// Marks the reported operation as failed, so the confirmation carries the
						// install failure.
						licensingOperationResultMessage.setResult(false);
						result = StatusCodes.FAILED;
						errorMessageCode = messageCodeServiceHelper.getMessageCode(
								TYPE_ERROR,
								SEVERITY_NORMAL,
								"xoaeappmgt.site.install.activation.key.error");
					} catch (Throwable e) {
						// For other throwables, result keeps its initial FAILED value.
						logger.error(e.getMessage(), e);
						errorMessageCode = messageCodeServiceHelper
								.getMessageCode(TYPE_ERROR, SEVERITY_NORMAL,
										"xoaeappmgt.site.general.error");
					}

					// Sent on every path that obtained a key, whether the install succeeded or
					// not.
					IReply<Boolean> confirmResult = licensingOperationConfirmRequester
							.sendRequest(siteConnectionSetting,
									licensingOperationResultMessage);
									
					Boolean confirmationResult = confirmResult.get();

					// Only a successful install can be downgraded. If the install already failed,
					// its error code is kept even when confirmation also fails.
					if ((result == StatusCodes.SUCCEED) && (!confirmationResult)) {
						result = StatusCodes.FAILED;
						errorMessageCode = messageCodeServiceHelper
								.getMessageCode(
										TYPE_ERROR,
										SEVERITY_NORMAL,
										"xoaeappmgt.site.confirm.licensing.operation.error");
					}

				} else {
					// No key: result keeps its initial FAILED value.
					errorMessageCode = messageCodeServiceHelper.getMessageCode(
							TYPE_ERROR, SEVERITY_NORMAL,
							"xoaeappmgt.site.lms.get.activation.key.error");
				}
			} catch (CommunicationException e) {
				logger.error(e.getMessage(), e);
				result = StatusCodes.FAILED;
				errorMessageCode = messageCodeServiceHelper.getMessageCode(
						TYPE_ERROR, SEVERITY_NORMAL,
						"xoaeappmgt.site.lms.connect.error");
			} catch (InterruptedException e) {
				logger.error(e.getMessage(), e);
				result = StatusCodes.FAILED;
				errorMessageCode = messageCodeServiceHelper.getMessageCode(
						TYPE_ERROR, SEVERITY_NORMAL,
						"xoaeappmgt.site.central.communication.error");
			} catch (TimeoutException e) {
				logger.error(e.getMessage(), e);
				result = StatusCodes.FAILED;
				errorMessageCode = messageCodeServiceHelper.getMessageCode(
						TYPE_ERROR, SEVERITY_NORMAL,
						"xoaeappmgt.site.central.communication.error");

			} catch (Throwable e) {
				logger.error(e.getMessage(), e);
				result = StatusCodes.FAILED;
				errorMessageCode = messageCodeServiceHelper.getMessageCode(
						TYPE_ERROR, SEVERITY_NORMAL,
						"xoaeappmgt.site.general.error");
			} finally {
				try {
					ResultMessage resultMessage = new ResultMessage();
					// The error code is attached only to failures, and only when one was chosen.
					if ((StatusCodes.FAILED == result) && (errorMessageCode != null)) {
						resultMessage.setErrorCode(errorMessageCode);
					}
					resultMessage.setCode(result);
					resultMessage.setId(message.getId());
					// A send failure is only logged, so the outer finally still notifies the
					// listener.
					resultSender.send(siteConnectionSetting, resultMessage);
				} catch (CommunicationException e) {
					logger.error(e.getMessage(), e);
				}
			}
		} finally {
			logger.debug("Finished");
			// Called on every exit path, including unexpected errors while building or sending the
			// result.
			completeListener.onComplete(message);
		}

	}

	/**
	 * Generates request container based on given activation request
	 */

	private static ActivationRequestContainer activationRequestFor(
			String activationRequest) {
		// Only the activation request string is set on the new container.
		ActivationRequestContainer activationRequestContainer = new ActivationRequestContainer();

		activationRequestContainer.setActivationRequest(activationRequest);
		return activationRequestContainer;
	}

}
