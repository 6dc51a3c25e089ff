/*
 * Stops one application through the ERA client and reports the outcome to the site. run asks the
 * client to stop the application named in the message. A finally block then builds a ResultMessage
 * with the status, any error message code and the message id, and sends it over the result sender.
 * An outer finally notifies the completion listener, so the dispatcher hears back whether the stop
 * succeeded or failed, or the reply could not be sent.
 */
package com.samsung.solution.app.xoaeappmgt.site.business.stoptask;

import com.samsung.dpd.syncthru.eam.era.EraClient;
import com.samsung.dpd.syncthru.eam.era.exceptions.ApplicationAlreadyStopped;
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
 * Stop Application
 */
public class StopRunnableAction extends LifecycleRunnableAction<ApplicationRunStateMessage> {
    private static final Logger logger = Logger.getLogger(StopRunnableAction.class);



    public StopRunnableAction(ApplicationRunStateMessage message, String clientId, IActionCompleteListener<ApplicationRunStateMessage> completeListener,
            IRemoteRequestSiteService remoteRequestSiteService, EraClient eraClient,
            ISender<ResultMessage> resultSender, IMessageCodeServiceHelper messageCodeServiceHelper) {
        super(message, clientId, completeListener, remoteRequestSiteService, eraClient, resultSender, messageCodeServiceHelper);
    }

    @Override
    public void run() {
        try {

            // Starts as FAILED so that every exit other than a normal return from stopApplication
            // reports failure.
            StatusCodes result = StatusCodes.FAILED;
            String errorMessageCode = null;

            try {
                eraClient.stopApplication(baseUri, message.getApplicationId(), getCredentials());

                result = StatusCodes.SUCCEED;
            } catch (EraException e) {
                // An application that is already stopped gets its own message code, apart from
                // other ERA failures, so the reply can tell the two cases apart.
                if (e instanceof ApplicationAlreadyStopped) {
                    errorMessageCode = this.messageCodeServiceHelper.getMessageCode("Error", "Normal", "xoaeappmgt.site.application.already.stopped.error");
                } else {
                    errorMessageCode = this.messageCodeServiceHelper.getMessageCode("Error", "Normal", "xoaeappmgt.site.application.stop.error");
                }
                // Returning still runs both finally blocks, so the failure reply is sent and the
                // listener is notified.
                return;
            } catch (Throwable e) {
                // Only unexpected errors are logged with a stack trace; they map to the general
                // error code.
                logger.error(e.getMessage(), e);

                errorMessageCode = this.messageCodeServiceHelper.getMessageCode("Error", "Normal", "xoaeappmgt.site.general.error");
                return;
            } finally {
                try {
                    ResultMessage resultMessage = new ResultMessage();
                    // The error code is attached only to a failed result that has one, so a
                    // success carries none.
                    if (StatusCodes.FAILED == result && null != errorMessageCode) {
                        resultMessage.setErrorCode(errorMessageCode);
                    }
                    resultMessage.setCode(result);
                    resultMessage.setId(message.getId());
                    this.resultSender.send(siteConnectionSetting, resultMessage);
                } catch (CommunicationException e) {
                    logger.error(e.getMessage(), e);
                }

            }


        } finally {
            logger.debug("Finished");
            // This is reached on every path out of the body, including a failed send, so the
            // dispatcher learns the action has ended.
            completeListener.onComplete(message);
        }

    }
}
