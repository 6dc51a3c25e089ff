/*
 * Stand-in for the host communication API, which can't be had (README, stubs/).
 */
package net.xoaframework.xoacommunication;

import java.util.concurrent.TimeoutException;

/**
 * The answer to a request, given when it has come.
 */
public interface IReply<T> {

	T get() throws InterruptedException, TimeoutException;
}
