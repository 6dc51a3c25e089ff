/*
 * Supplies the device base URI and optional login credentials that the ERA-backed repliers pass to
 * each ERA client call.
 */
package com.samsung.solution.app.xoaeappmgt.site.business.appinfo;

import com.samsung.dpd.syncthru.eam.era.UsernamePasswordCredentials;
import com.samsung.solution.app.xoaeappmgt.site.business.utils.Utils;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.HttpDeviceIntendedMessage;

public class AbstractEraReplier implements IEraReplier {

	@Override
	public String getBaseUri(HttpDeviceIntendedMessage message) {
		return Utils.getBaseUri(message);
	}

	@Override
	public UsernamePasswordCredentials getCredentials(
			HttpDeviceIntendedMessage message) {
		UsernamePasswordCredentials cred = null;
		String login = message.getUserName();
		String password = message.getPassword();
		// Credentials are built only when both user name and password are non-null and non-empty;
		// otherwise null is returned.
		if (null != login && !login.equals("") && null != password
				&& !password.equals("")) {
			cred = new UsernamePasswordCredentials(login, password);
		}
		return cred;
	}

}
