/*
 * Stand-in for the host communication API, which can't be had (README, stubs/).
 */
package net.xoaframework.xoacommunication;

/**
 * Sends a message of type M, expecting no answer.
 */
public interface ISender<M> {

	void send(IXoaSiteConnectionSetting connectionSetting, M message) throws CommunicationException;
}
