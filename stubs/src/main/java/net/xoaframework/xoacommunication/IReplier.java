/*
 * Stand-in for the host communication API, which can't be had (README, stubs/).
 */
package net.xoaframework.xoacommunication;

/**
 * Answers a request of type Q with a reply of type A.
 */
public interface IReplier<Q, A> {

	A onRequest(IXoaSiteConnectionSetting connectionSetting, Q request);
}
