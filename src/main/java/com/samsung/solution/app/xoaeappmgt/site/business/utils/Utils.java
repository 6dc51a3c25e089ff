/*
 * Builds the scheme-and-host prefix of a device URL from a message's forced-SSL flag and device IP
 * address, wrapping colon-containing addresses in brackets.
 */
package com.samsung.solution.app.xoaeappmgt.site.business.utils;

import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.HttpDeviceIntendedMessage;

/**
 * Utils functions.
 */
public final class Utils {

    /**
     * Used whenever the message does not force SSL.
     */
    private static final String HTTP_SCHEME_PART = "http://";

    private static final String HTTPS_SCHEME_PART = "https://";

    private Utils() {
        // private contructor to prevent the class from being instantiated
    }

    /**
     * Extracts the base part (protocol and host) of the URL that is the target of the message. IPv6 addresses are
     * wrapped in square brackets. For example, https://device-ip-address
     * 
     * @param httpDeviceIntendedMessage the message with device communication info
     * @return the base part of the URL that is the target of the message
     */
    public static String getBaseUri(HttpDeviceIntendedMessage httpDeviceIntendedMessage) {
        return String.format("%s%s",
                             httpDeviceIntendedMessage.isForceSsl() ? HTTPS_SCHEME_PART : HTTP_SCHEME_PART,
                             httpDeviceIntendedMessage.getDeviceIpAddress().contains(":") ? "[" + httpDeviceIntendedMessage
                                     .getDeviceIpAddress() + "]" : httpDeviceIntendedMessage.getDeviceIpAddress());
    }

}
