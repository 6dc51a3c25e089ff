/*
 * Builds a DeactivateRunnableAction for each incoming deactivate message. The dispatcher supplies
 * only the message, client ID and completion listener. The result sender, ERA client, confirm
 * requester and message code helper come from the fields set in the constructor, so every action
 * made by one factory shares the same collaborators.
 */
package com.samsung.solution.app.xoaeappmgt.site.business.deactivatetask;

import com.samsung.dpd.syncthru.eam.era.EraClient;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messagecode.IMessageCodeServiceHelper;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ApplicationDeactivateMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.DeactivateConfirmMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ResultMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.dispatcher.IActionCompleteListener;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.dispatcher.IRunnableActionFactory;

import net.xoaframework.xoacommunication.IRequester;
import net.xoaframework.xoacommunication.ISender;

public class DeactivateRunnableActionFactory implements
		IRunnableActionFactory<ApplicationDeactivateMessage> {
	
	private ISender<ResultMessage> resultSender;
	private EraClient eraClient;
	private IMessageCodeServiceHelper messageCodeServiceHelper;
	private final IRequester<DeactivateConfirmMessage, Boolean> deactivateKeyConfirmRequester;

	/**
	 * The sender argument is stored as resultSender. No argument is checked for null here, so a
	 * null collaborator is only hit when an action uses it.
	 */
	public DeactivateRunnableActionFactory(ISender<ResultMessage> sender,
		EraClient eraClient,
		IRequester<DeactivateConfirmMessage, Boolean> deactivateKeyConfirmRequester, final IMessageCodeServiceHelper messageCodeServiceHelper) {
		resultSender = sender;
		this.eraClient = eraClient;
		this.deactivateKeyConfirmRequester = deactivateKeyConfirmRequester;
		this.messageCodeServiceHelper = messageCodeServiceHelper;
	}

	@Override
	public Runnable createRunnableAction(ApplicationDeactivateMessage msg,
			String clientId,
			IActionCompleteListener<ApplicationDeactivateMessage> completeListener) {
		// Returns a new action on every call; no action is cached or reused.
		return new DeactivateRunnableAction(msg, clientId, completeListener,
			eraClient, resultSender, deactivateKeyConfirmRequester, messageCodeServiceHelper);
	}

}
