/*
 * Creates an InstallRunnableAction for each install message. The constructor only forwards its
 * arguments to the LifecycleActionFactory base, and creation reads the base's resultSender,
 * remoteRequestSiteService, eraClient and messageCodeServiceHelper fields. Every action from one
 * factory therefore shares those collaborators.
 */
package com.samsung.solution.app.xoaeappmgt.site.business.installtask;

import com.samsung.dpd.syncthru.eam.era.EraClient;
import com.samsung.solution.app.xoaeappmgt.site.business.common.LifecycleActionFactory;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.filedownloader.IRemoteRequestSiteService;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messagecode.IMessageCodeServiceHelper;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ApplicationInstallMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ResultMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.dispatcher.IActionCompleteListener;

import net.xoaframework.xoacommunication.ISender;

public class InstallRunnableActionFactory extends LifecycleActionFactory<ApplicationInstallMessage> {

	public InstallRunnableActionFactory(ISender<ResultMessage> sender, IRemoteRequestSiteService remoteRequestSiteService,
			EraClient eraClient, final IMessageCodeServiceHelper messageCodeServiceHelper) {
		super(sender, remoteRequestSiteService, eraClient, messageCodeServiceHelper);
	}

	@Override
	public Runnable createRunnableAction(ApplicationInstallMessage msg, String clientId,
			IActionCompleteListener<ApplicationInstallMessage> completeListener) {
		// Returns a fresh action per call; the message, client ID and listener come from the
		// dispatcher.
		return new InstallRunnableAction(msg, clientId, completeListener, remoteRequestSiteService, eraClient, resultSender, messageCodeServiceHelper);
	}

}
