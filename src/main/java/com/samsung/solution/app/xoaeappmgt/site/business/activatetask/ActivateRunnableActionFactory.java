/*
 * Builds activation tasks for incoming activate messages. The constructor hands the shared
 * senders, requesters, ERA client and message-code helper to the licensing factory base.
 * createRunnableAction then builds a fresh ActivateRunnableAction from those shared collaborators
 * plus the per-message data.
 */
package com.samsung.solution.app.xoaeappmgt.site.business.activatetask;

import com.samsung.dpd.syncthru.eam.era.EraClient;
import com.samsung.solution.app.xoaeappmgt.site.business.common.LicensingActionFactory;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messagecode.IMessageCodeServiceHelper;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ActivationKeyMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ActivationRequestContainer;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ApplicationActivateMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.LicensingOperationResultMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ResultMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.dispatcher.IActionCompleteListener;

import net.xoaframework.xoacommunication.IRequester;
import net.xoaframework.xoacommunication.ISender;

public class ActivateRunnableActionFactory extends
		LicensingActionFactory<ApplicationActivateMessage,
			ActivationRequestContainer, ActivationKeyMessage> {

	/**
	 * The requester for activation requests is passed to the base class, which holds it in the
	 * inherited field that createRunnableAction reads as licensingOperationRequester.
	 */
	public ActivateRunnableActionFactory(
			ISender<ResultMessage> resultSender,
			IRequester<ActivationRequestContainer, ActivationKeyMessage> activationRequestRequester,
			IRequester<LicensingOperationResultMessage, Boolean> licensingOperationConfirmRequester,
			EraClient eraClient,
			IMessageCodeServiceHelper messageCodeServiceHelper) {
		super(resultSender, activationRequestRequester,
				licensingOperationConfirmRequester, eraClient,
				messageCodeServiceHelper);

	}

	@Override
	public Runnable createRunnableAction(
			ApplicationActivateMessage applicationActivateMessage,
			String clientId,
			IActionCompleteListener<ApplicationActivateMessage> completeListener) {
		
		// A new task per call; only the message, client id and listener differ between tasks.
		return new ActivateRunnableAction(
				applicationActivateMessage,
				clientId,
				completeListener,
				eraClient,
				resultSender,
				licensingOperationRequester,
				licensingOperationConfirmRequester,
				messageCodeServiceHelper);
	}
}
