/*
 * Stand-in for the host platform API, which can't be had (README, stubs/).
 */
package com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.dispatcher;

/**
 * Told when the action for a message has ended.
 */
public interface IActionCompleteListener<M> {

	void onComplete(M message);
}
