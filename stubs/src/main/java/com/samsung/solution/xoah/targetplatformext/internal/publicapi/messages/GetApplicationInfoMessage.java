/*
 * Stand-in for the host platform API, which can't be had (README, stubs/).
 */
package com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages;

/**
 * Asks for one application's info.
 */
public class GetApplicationInfoMessage extends HttpDeviceIntendedMessage {
}
