/*
 * Holds the state shared by device actions: the incoming message, a connection setting built from
 * the client id, the completion listener, the ERA client, the result sender and the message-code
 * helper. Subclasses read these protected fields when they run, and use getCredentials, baseUri
 * and createLicenseManager to work with the device.
 */
package com.samsung.solution.app.xoaeappmgt.site.business.common;

import com.samsung.dpd.syncthru.eam.era.EraClient;
import com.samsung.dpd.syncthru.eam.era.UsernamePasswordCredentials;
import com.samsung.solution.app.xoaeappmgt.site.business.slm.LicenseManager;
import com.samsung.solution.app.xoaeappmgt.site.business.utils.Utils;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messagecode.IMessageCodeServiceHelper;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.HttpDeviceIntendedMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ResultMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.dispatcher.IActionCompleteListener;

import net.xoaframework.xoacommunication.ISender;
import net.xoaframework.xoacommunication.IXoaSiteConnectionSetting;

public abstract class EamAction<M extends HttpDeviceIntendedMessage> {

    protected M message;
    protected IXoaSiteConnectionSetting siteConnectionSetting;
    protected IActionCompleteListener<M> completeListener;
    protected EraClient eraClient;
    protected ISender<ResultMessage> resultSender;
    protected IMessageCodeServiceHelper messageCodeServiceHelper;
    protected String baseUri;

    public EamAction(M msg,
            String clientId,
            IActionCompleteListener<M> listener,
            EraClient eraClient,
            ISender<ResultMessage> resultSender,
            IMessageCodeServiceHelper messageCodeServiceHelper) {
        message = msg;
        // The anonymous setting only answers getHostId, returning the captured clientId.
        this.siteConnectionSetting = new IXoaSiteConnectionSetting() {

            @Override
            public String getHostId() {
                return clientId;
            }
        };
        this.eraClient = eraClient;
        this.resultSender = resultSender;
        completeListener = listener;
        this.messageCodeServiceHelper = messageCodeServiceHelper;
        // getBaseUri is called from the constructor, so an override runs before any subclass
        // fields are assigned and may only rely on message.
        baseUri = getBaseUri();
    }

    protected UsernamePasswordCredentials getCredentials() {
        UsernamePasswordCredentials cred = null;
        String login = this.message.getUserName();
        String password = this.message.getPassword();
        // Credentials are built only when both user name and password are non-null and non-empty;
        // for example user name admin with an empty password yields null.
        if (login != null && !login.equals("") && password != null &&
                !password.equals("")) {
            cred = new UsernamePasswordCredentials(login, password);
        }
        return cred;
    }

    protected String getBaseUri() {
        return Utils.getBaseUri(message);
    }

    /**
     * Each call builds a new LicenseManager.
     */
    public LicenseManager createLicenseManager() {
        return new LicenseManager();
    }
}
