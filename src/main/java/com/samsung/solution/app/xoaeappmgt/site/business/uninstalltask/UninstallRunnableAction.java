/*
 * Uninstalls one application from the device through the ERA client and reports the outcome to the
 * site. run asks the client to uninstall the application named in the message. A finally block
 * then sends a ResultMessage with the status, any error message code and the message id. An outer
 * finally notifies the completion listener whether the uninstall or the reply succeeded or not.
 */
package com.samsung.solution.app.xoaeappmgt.site.business.uninstalltask;

import com.samsung.dpd.syncthru.eam.era.EraClient;
import com.samsung.dpd.syncthru.eam.era.exceptions.EraException;
import com.samsung.solution.app.xoaeappmgt.site.business.common.LifecycleRunnableAction;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.filedownloader.IRemoteRequestSiteService;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messagecode.IMessageCodeServiceHelper;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ApplicationRunStateMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ResultMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.StatusCodes;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.dispatcher.IActionCompleteListener;

import net.xoaframework.xoacommunication.CommunicationException;
import net.xoaframework.xoacommunication.ISender;

import org.apache.log4j.Logger;

/**
 * Uninstall Application from device
 */
public class UninstallRunnableAction extends LifecycleRunnableAction<ApplicationRunStateMessage> {
    private static final Logger logger = Logger.getLogger(UninstallRunnableAction.class);



    public UninstallRunnableAction(ApplicationRunStateMessage message, String clientId, IActionCompleteListener<ApplicationRunStateMessage> completeListener, IRemoteRequestSiteService remoteRequestSiteService, EraClient eraClient, ISender<ResultMessage> resultSender, IMessageCodeServiceHelper messageCodeServiceHelper) {
        super(message, clientId, completeListener, remoteRequestSiteService, eraClient, resultSender, messageCodeServiceHelper);
    }

    @Override
    public void run() {
        try {

            // Starts as FAILED. Only a normal return from uninstallApplication turns it into
            // SUCCEED, so any exception is reported as failure.
            StatusCodes result = StatusCodes.FAILED;
            String errorMessageCode = null;
            try {
                eraClient.uninstallApplication(baseUri, message.getApplicationId(), getCredentials());
                result = StatusCodes.SUCCEED;
            } catch (EraException e) {
                // Every ERA failure maps to the same uninstall message code, and the exception is
                // not logged.
                errorMessageCode = this.messageCodeServiceHelper.getMessageCode("Error", "Normal", "xoaeappmgt.site.application.uninstall.error");
                // Returning still passes through both finally blocks, so the failure reply goes
                // out and the listener is told.
                return;
            } catch (Throwable e) {
                // Unexpected errors are logged with their stack trace and reported with the
                // general error code.
                logger.error(e.getMessage(), e);

                errorMessageCode = this.messageCodeServiceHelper.getMessageCode("Error", "Normal", "xoaeappmgt.site.general.error");
                return;
            } finally {
                try {
                    ResultMessage resultMessage = new ResultMessage();
                    // Only a failed result with a code receives one, so a success reply carries no
                    // error code.
                    if (StatusCodes.FAILED == result && null != errorMessageCode) {
                        resultMessage.setErrorCode(errorMessageCode);
                    }
                    resultMessage.setCode(result);
                    resultMessage.setId(message.getId());
                    this.resultSender.send(siteConnectionSetting, resultMessage);
                } catch (CommunicationException e) {
                    // A failed send is only logged, which lets the outer finally still signal
                    // completion.
                    logger.error(e.getMessage(), e);
                }

            }
        } finally {
            logger.debug("Finished");
            // Runs after the reply attempt on every path, so the dispatcher is not left waiting on
            // this message.
            completeListener.onComplete(message);
        }
    }
}
