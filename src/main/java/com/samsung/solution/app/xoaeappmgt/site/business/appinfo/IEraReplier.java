/*
 * Contract for repliers that call EraClient: from a device-intended message each one derives the
 * device base URI and the credentials to send, so the request code needs nothing but the message.
 */
package com.samsung.solution.app.xoaeappmgt.site.business.appinfo;

import com.samsung.dpd.syncthru.eam.era.UsernamePasswordCredentials;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.HttpDeviceIntendedMessage;

/**
 * What a replier that calls EraClient derives from a device-intended message: the device base URI
 * and the credentials.
 */
public interface IEraReplier {

	String getBaseUri(HttpDeviceIntendedMessage message);

	UsernamePasswordCredentials getCredentials(HttpDeviceIntendedMessage message);
}
