/*
 * Runs one batch offline license activation as a task and reports the outcome to the requesting
 * client. run first activates the message through a LicenseManager, then, only if that returns
 * true, installs the activation key on the device through the ERA client with the message's
 * credentials. A ResultMessage carrying SUCCEED or FAILED is then sent over the client's
 * connection setting, and the completion listener is notified last in every case.
 */
package com.samsung.solution.app.xoaeappmgt.site.business.batch.licensing.task;

import com.samsung.dpd.syncthru.eam.era.EraClient;
import com.samsung.solution.app.xoaeappmgt.site.business.common.EamAction;
import com.samsung.solution.app.xoaeappmgt.site.business.slm.LicenseManager;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messagecode.IMessageCodeServiceHelper;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.BatchLicensingActivationMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ResultMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.StatusCodes;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.dispatcher.IActionCompleteListener;

import net.xoaframework.xoacommunication.CommunicationException;
import net.xoaframework.xoacommunication.ISender;

import org.apache.log4j.Logger;

public class BatchLicensingRunnableAction extends EamAction<BatchLicensingActivationMessage> implements Runnable {

    private static final Logger logger = Logger.getLogger(BatchLicensingRunnableAction.class);

    public static final String SEVERITY_NORMAL = "Normal";
    public static final String TYPE_ERROR = "Error";


    public BatchLicensingRunnableAction(BatchLicensingActivationMessage msg,
            String clientId,
            IActionCompleteListener<BatchLicensingActivationMessage> listener,
            EraClient eraClient,
            ISender<ResultMessage> resultSender,
            IMessageCodeServiceHelper messageCodeServiceHelper) {
        super(msg, clientId, listener, eraClient, resultSender, messageCodeServiceHelper);
    }

    @Override
    public void run() {
        try {
            // Starts as FAILED, so it stays FAILED if activation returns false or anything throws
            // before the install call returns.
            StatusCodes result = StatusCodes.FAILED;
            String errorMessageCode = null;
            try {
                LicenseManager licenseManager = createLicenseManager();
                boolean isActivated = licenseManager.activateOffline(message);
                if (isActivated) {
                    eraClient.installActivationKey(
                            baseUri,
                            message.getApplicationId(),
                            message.getActivationKey(),
                            message.getLsn(),
                            getCredentials());
                     result = StatusCodes.SUCCEED;
                }
            } catch (Throwable e) {
                logger.error(e.getMessage(), e);
                // Any failure, errors included, is logged and mapped to the general error code; a
                // false from activateOffline is not an exception, so it leaves errorMessageCode
                // null.
                errorMessageCode = messageCodeServiceHelper.getMessageCode(TYPE_ERROR, SEVERITY_NORMAL,
                        "xoaeappmgt.site.general.error");
            } finally {
                try {
                    ResultMessage resultMessage = new ResultMessage();
                    // The error code is attached only for a thrown failure: a plain false
                    // activation sends FAILED with no error code.
                    if (StatusCodes.FAILED == result && null != errorMessageCode) {
                        resultMessage.setErrorCode(errorMessageCode);
                    }
                    resultMessage.setCode(result);
                    resultMessage.setId(message.getId());
                    // A CommunicationException here is only logged, and the outer finally still
                    // runs.
                    resultSender.send(siteConnectionSetting, resultMessage);
                } catch (CommunicationException e) {
                    logger.error(e.getMessage(), e);
                }
            }
        }
       finally {
            logger.debug("Finished");
            // Runs even if sending threw something other than CommunicationException, so the
            // listener is always told this message is done.
            completeListener.onComplete(message);
        }
    }
}
