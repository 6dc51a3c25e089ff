/*
 * Abstract base for factories that create licensing actions, holding the collaborators those
 * actions need. It still leaves createRunnableAction to subclasses; M fixes the accepted message
 * type, while R and P only type the licensing operation requester.
 */
package com.samsung.solution.app.xoaeappmgt.site.business.common;

import com.samsung.dpd.syncthru.eam.era.EraClient;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messagecode.IMessageCodeServiceHelper;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.HttpDeviceIntendedMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.LicensingOperationResultMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ResultMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.dispatcher.IRunnableActionFactory;

import net.xoaframework.xoacommunication.IRequester;
import net.xoaframework.xoacommunication.ISender;

public abstract class LicensingActionFactory<M extends HttpDeviceIntendedMessage, R, P>
        implements IRunnableActionFactory<M> {

    protected ISender<ResultMessage> resultSender;
    protected IRequester<R, P> licensingOperationRequester;
    /**
     * Unlike the first requester, its types are fixed: LicensingOperationResultMessage and
     * Boolean.
     */
    protected IRequester<LicensingOperationResultMessage, Boolean> licensingOperationConfirmRequester;
    protected EraClient eraClient;
    protected IMessageCodeServiceHelper messageCodeServiceHelper;

    public LicensingActionFactory(ISender<ResultMessage> sender,
            IRequester<R, P> licensingOperationRequester,
            IRequester<LicensingOperationResultMessage, Boolean> licensingOperationConfirmRequester,
            EraClient eraClient,
            IMessageCodeServiceHelper messageCodeServiceHelper) {
        // The sender parameter is stored as resultSender; all five references are kept as given
        // and are not checked for null.
        resultSender = sender;
        this.licensingOperationRequester = licensingOperationRequester;
        this.licensingOperationConfirmRequester = licensingOperationConfirmRequester;
        this.eraClient = eraClient;
        this.messageCodeServiceHelper = messageCodeServiceHelper;
    }
}
