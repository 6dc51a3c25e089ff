/*
 * Stand-in for the host platform API, which can't be had (README, stubs/).
 */
package com.samsung.solution.xoah.targetplatformext.internal.publicapi.messagecode;

/**
 * Gives the message code that the host shows for a key, of the given type and severity.
 */
public interface IMessageCodeServiceHelper {

	String getMessageCode(String type, String severity, String key);
}
