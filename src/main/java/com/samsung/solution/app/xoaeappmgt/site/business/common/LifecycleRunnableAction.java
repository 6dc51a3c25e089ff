/*
 * Abstract base for lifecycle actions, EamAction plus a remote request site service; it declares
 * Runnable without implementing run, so each subclass supplies it.
 */
package com.samsung.solution.app.xoaeappmgt.site.business.common;

import com.samsung.dpd.syncthru.eam.era.EraClient;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.filedownloader.IRemoteRequestSiteService;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messagecode.IMessageCodeServiceHelper;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.HttpDeviceIntendedMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ResultMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.dispatcher.IActionCompleteListener;

import net.xoaframework.xoacommunication.ISender;

public abstract class LifecycleRunnableAction<M extends HttpDeviceIntendedMessage> extends
		EamAction<M> implements
		Runnable {

	protected IRemoteRequestSiteService remoteRequestSiteService;

	/**
	 * The service comes fourth, between the listener and the ERA client, unlike the factory base's
	 * order; callers must match this positional order.
	 */
	public LifecycleRunnableAction(M msg,
			String clientId,
			IActionCompleteListener<M> listener,
			IRemoteRequestSiteService remoteRequestSiteService,
			EraClient eraClient,
			ISender<ResultMessage> resultSender,
			IMessageCodeServiceHelper messageCodeServiceHelper) {
		super(msg, clientId, listener, eraClient, resultSender, messageCodeServiceHelper);
		// Assigned after super returns, so it is still null while EamAction's constructor calls
		// getBaseUri.
		this.remoteRequestSiteService = remoteRequestSiteService;
	}
}
