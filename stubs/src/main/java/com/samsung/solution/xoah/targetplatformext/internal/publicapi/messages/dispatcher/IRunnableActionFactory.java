/*
 * Stand-in for the host platform API, which can't be had (README, stubs/).
 */
package com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.dispatcher;

/**
 * Makes the action that the host runs for a message from the client clientId.
 */
public interface IRunnableActionFactory<M> {

	Runnable createRunnableAction(M message, String clientId, IActionCompleteListener<M> completeListener);
}
