/*
 * Builds a StartRunnableAction for each run-state message that asks to start an application. The
 * constructor hands the shared result sender, remote request service, ERA client and message-code
 * helper to LifecycleActionFactory. createRunnableAction passes those same collaborators into each
 * new action, together with that call's message, client ID and completion listener. Every action
 * from one factory therefore shares these dependencies but gets its own message and listener.
 */
package com.samsung.solution.app.xoaeappmgt.site.business.starttask;

import com.samsung.dpd.syncthru.eam.era.EraClient;
import com.samsung.solution.app.xoaeappmgt.site.business.common.LifecycleActionFactory;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.filedownloader.IRemoteRequestSiteService;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messagecode.IMessageCodeServiceHelper;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ApplicationRunStateMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ResultMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.dispatcher.IActionCompleteListener;

import net.xoaframework.xoacommunication.ISender;

public class StartRunnableActionFactory extends LifecycleActionFactory<ApplicationRunStateMessage> {
    public StartRunnableActionFactory(ISender<ResultMessage> sender,
                                      IRemoteRequestSiteService remoteRequestSiteService, EraClient eraClient,
                                      IMessageCodeServiceHelper messageCodeServiceHelper) {
        super(sender, remoteRequestSiteService, eraClient, messageCodeServiceHelper);
    }

    @Override
    public Runnable createRunnableAction(final ApplicationRunStateMessage msg, final String clientId, final IActionCompleteListener<ApplicationRunStateMessage> completeListener) {
        // Returns a new, unstarted Runnable for each call; the caller decides which thread runs
        // it.
        return new StartRunnableAction(msg, clientId, completeListener, remoteRequestSiteService, eraClient, resultSender, messageCodeServiceHelper);
    }
}
