/*
 * Creates stop actions for incoming application run state messages. The dependencies given at
 * construction are passed to the base factory, which holds them. createRunnableAction combines
 * them with the message, client id and completion listener to build a new StopRunnableAction.
 */
package com.samsung.solution.app.xoaeappmgt.site.business.stoptask;

import com.samsung.dpd.syncthru.eam.era.EraClient;
import com.samsung.solution.app.xoaeappmgt.site.business.common.LifecycleActionFactory;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.filedownloader.IRemoteRequestSiteService;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messagecode.IMessageCodeServiceHelper;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ApplicationRunStateMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ResultMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.dispatcher.IActionCompleteListener;

import net.xoaframework.xoacommunication.ISender;

/**
 * Factory for the stop application action
 */
public class StopRunnableActionFactory extends LifecycleActionFactory<ApplicationRunStateMessage> {

    public StopRunnableActionFactory(ISender<ResultMessage> resultSender, IRemoteRequestSiteService remoteRequestSiteService, EraClient eraClient, IMessageCodeServiceHelper messageCodeServiceHelper) {
        super(resultSender,  remoteRequestSiteService, eraClient, messageCodeServiceHelper);
    }

    @Override
    public Runnable createRunnableAction(ApplicationRunStateMessage message, String clientId, IActionCompleteListener<ApplicationRunStateMessage> completeListener) {
        // Each call returns a fresh action bound to this single message. The sender, ERA client
        // and helpers are shared by every action this factory makes.
        return new StopRunnableAction(message, clientId, completeListener, remoteRequestSiteService, eraClient, resultSender, messageCodeServiceHelper);
    }
}
