/*
 * Abstract base for licensing actions: it adds no fields or behaviour to EamAction and only
 * declares Runnable, so each concrete subclass must supply run and uses the inherited message,
 * sender and listener.
 */
package com.samsung.solution.app.xoaeappmgt.site.business.common;

import com.samsung.dpd.syncthru.eam.era.EraClient;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messagecode.IMessageCodeServiceHelper;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.HttpDeviceIntendedMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ResultMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.dispatcher.IActionCompleteListener;

import net.xoaframework.xoacommunication.ISender;

public abstract class LicensingRunnableAction<M extends HttpDeviceIntendedMessage> extends
        EamAction<M> implements
		Runnable {

    public LicensingRunnableAction(M msg,
            String clientId,
            IActionCompleteListener<M> listener,
            EraClient eraClient,
            ISender<ResultMessage> resultSender,
            IMessageCodeServiceHelper messageCodeServiceHelper) {
        // Passes every argument straight to EamAction, whose constructor also computes baseUri
        // from the message.
        super(msg, clientId, listener, eraClient, resultSender, messageCodeServiceHelper);


	}
}
