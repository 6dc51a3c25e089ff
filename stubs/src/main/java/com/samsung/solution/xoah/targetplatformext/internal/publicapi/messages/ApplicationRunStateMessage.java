/*
 * Stand-in for the host platform API, which can't be had (README, stubs/).
 */
package com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages;

/**
 * Asks to start, stop or uninstall one application.
 */
public class ApplicationRunStateMessage extends HttpDeviceIntendedMessage {
}
