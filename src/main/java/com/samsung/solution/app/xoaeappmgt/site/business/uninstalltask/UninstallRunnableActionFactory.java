/*
 * Creates uninstall actions for incoming application run state messages. The constructor hands the
 * result sender, remote request service, ERA client and message code helper to the base factory.
 * createRunnableAction then pairs these shared collaborators with one message, its client id and a
 * completion listener in a new UninstallRunnableAction.
 */
package com.samsung.solution.app.xoaeappmgt.site.business.uninstalltask;

import com.samsung.dpd.syncthru.eam.era.EraClient;
import com.samsung.solution.app.xoaeappmgt.site.business.common.LifecycleActionFactory;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.filedownloader.IRemoteRequestSiteService;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messagecode.IMessageCodeServiceHelper;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ApplicationRunStateMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ResultMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.dispatcher.IActionCompleteListener;

import net.xoaframework.xoacommunication.ISender;

public class UninstallRunnableActionFactory extends LifecycleActionFactory<ApplicationRunStateMessage> {

    public UninstallRunnableActionFactory(ISender<ResultMessage> resultSender,  IRemoteRequestSiteService remoteRequestSiteService, EraClient eraClient, IMessageCodeServiceHelper messageCodeServiceHelper) {
        super(resultSender, remoteRequestSiteService, eraClient, messageCodeServiceHelper);
    }

    @Override
    public Runnable createRunnableAction(ApplicationRunStateMessage message, String clientId, IActionCompleteListener<ApplicationRunStateMessage> completeListener) {
        // Each call returns a new action for just this message, while the collaborators are reused
        // across all actions the factory creates.
        return new UninstallRunnableAction(message, clientId, completeListener, remoteRequestSiteService, eraClient, resultSender, messageCodeServiceHelper);
    }
}
