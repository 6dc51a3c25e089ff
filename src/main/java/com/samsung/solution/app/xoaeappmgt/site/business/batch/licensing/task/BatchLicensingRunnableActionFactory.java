/*
 * Produces a batch licensing task for each incoming activation message. The sender, ERA client and
 * message-code helper are fixed at construction and handed to every action it builds, while the
 * message, client id and completion listener vary per call.
 */
package com.samsung.solution.app.xoaeappmgt.site.business.batch.licensing.task;

import com.samsung.dpd.syncthru.eam.era.EraClient;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messagecode.IMessageCodeServiceHelper;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.BatchLicensingActivationMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ResultMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.dispatcher.IActionCompleteListener;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.dispatcher.IRunnableActionFactory;

import net.xoaframework.xoacommunication.ISender;

public class BatchLicensingRunnableActionFactory implements
        IRunnableActionFactory<BatchLicensingActivationMessage> {

	private ISender<ResultMessage> resultSender;
	private EraClient eraClient;
	private IMessageCodeServiceHelper messageCodeServiceHelper;

	public BatchLicensingRunnableActionFactory(
			ISender<ResultMessage> sender,
			EraClient eraClient,
			IMessageCodeServiceHelper messageCodeServiceHelper) {
		// The constructor's sender parameter becomes the resultSender passed to every action.
		resultSender = sender;
		this.eraClient = eraClient;
		this.messageCodeServiceHelper = messageCodeServiceHelper;
	}

	@Override
	public Runnable createRunnableAction(BatchLicensingActivationMessage msg,
			String clientId,
			IActionCompleteListener<BatchLicensingActivationMessage> completeListener) {
		// Each call returns a new BatchLicensingRunnableAction, so no message state is shared
		// between tasks; only the three collaborators are shared.
		return new BatchLicensingRunnableAction(msg, clientId, completeListener, eraClient, resultSender,
				messageCodeServiceHelper);
	}
}
