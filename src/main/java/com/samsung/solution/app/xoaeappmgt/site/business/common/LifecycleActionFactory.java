/*
 * Abstract base for factories that create lifecycle actions; it stores a result sender, a remote
 * request site service, an ERA client and a message-code helper for subclasses, and leaves
 * createRunnableAction to them.
 */
package com.samsung.solution.app.xoaeappmgt.site.business.common;

import com.samsung.dpd.syncthru.eam.era.EraClient;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.filedownloader.IRemoteRequestSiteService;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messagecode.IMessageCodeServiceHelper;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.HttpDeviceIntendedMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ResultMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.dispatcher.IRunnableActionFactory;

import net.xoaframework.xoacommunication.ISender;

public abstract class LifecycleActionFactory<M extends HttpDeviceIntendedMessage> implements
		IRunnableActionFactory<M> {

	protected ISender<ResultMessage> resultSender;
	/**
	 * The one collaborator not found in the licensing factory base; it matches the extra
	 * constructor argument of LifecycleRunnableAction.
	 */
	protected IRemoteRequestSiteService remoteRequestSiteService;
	protected EraClient eraClient;
	protected IMessageCodeServiceHelper messageCodeServiceHelper;

	public LifecycleActionFactory(
			ISender<ResultMessage> sender,
			IRemoteRequestSiteService remoteRequestSiteService,
			EraClient eraClient,
			IMessageCodeServiceHelper messageCodeServiceHelper) {
		// The sender argument is kept under the name resultSender.
		resultSender = sender;
		this.remoteRequestSiteService = remoteRequestSiteService;
		this.eraClient = eraClient;
		this.messageCodeServiceHelper = messageCodeServiceHelper;
	}
}
