/*
 * Stand-in for the host communication API, which can't be had (README, stubs/).
 */
package net.xoaframework.xoacommunication;

/**
 * Sends a request of type Q; the answer, of type A, comes through the reply.
 */
public interface IRequester<Q, A> {

	IReply<A> sendRequest(IXoaSiteConnectionSetting connectionSetting, Q request) throws CommunicationException;
}
