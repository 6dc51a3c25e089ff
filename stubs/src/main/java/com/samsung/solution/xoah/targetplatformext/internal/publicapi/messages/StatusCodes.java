/*
 * Stand-in for the host platform API, which can't be had (README, stubs/).
 */
package com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages;

/**
 * The outcome of an action.
 */
public enum StatusCodes {
	SUCCEED, FAILED
}
