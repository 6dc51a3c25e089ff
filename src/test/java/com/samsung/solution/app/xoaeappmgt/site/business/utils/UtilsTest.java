/*
 * Checks how a device message is turned into connection details: the base URI built from the
 * address and SSL flag, and credentials that are expected only when both a user name and a
 * password are given. Every case builds its message through the shared helper, so any field these
 * helpers start to read must be set there too.
 */
package com.samsung.solution.app.xoaeappmgt.site.business.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.samsung.solution.app.xoaeappmgt.site.business.appinfo.AbstractEraReplier;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.HttpDeviceIntendedMessage;

import org.junit.Test;

public class UtilsTest {

	/**
	 * Sets only the address, SSL flag, user name and password; id and application id stay null.
	 */
	private static HttpDeviceIntendedMessage message(String address, boolean forceSsl, String user, String password) {
		HttpDeviceIntendedMessage message = new HttpDeviceIntendedMessage();
		message.setDeviceIpAddress(address);
		message.setForceSsl(forceSsl);
		message.setUserName(user);
		message.setPassword(password);
		return message;
	}

	@Test
	public void baseUriTakesTheSchemeAndBracketsIpv6() {
		assertEquals("https://printer.test", Utils.getBaseUri(message("printer.test", true, null, null)));
		// With forceSsl false the scheme is http, and an IPv6 literal such as fe80::1 must come
		// back in square brackets, because its colons would otherwise read as a port separator in
		// the URI.
		assertEquals("http://[fe80::1]", Utils.getBaseUri(message("fe80::1", false, null, null)));
	}

	@Test
	public void credentialsNeedBothUserAndPassword() {
		AbstractEraReplier replier = new AbstractEraReplier();
		// An empty password counts as missing, just like a null one, so no credentials are built.
		assertNull(replier.getCredentials(message("printer.test", false, "admin", "")));
		assertNull(replier.getCredentials(message("printer.test", false, null, "secret")));
		assertNotNull(replier.getCredentials(message("printer.test", false, "admin", "secret")));
	}
}
