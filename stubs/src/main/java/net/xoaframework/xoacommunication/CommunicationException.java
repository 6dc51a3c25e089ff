/*
 * Stand-in for the host communication API, which can't be had (README, stubs/).
 */
package net.xoaframework.xoacommunication;

/**
 * A message could not be sent to, or answered by, the other side.
 */
public class CommunicationException extends Exception {
	private static final long serialVersionUID = 1L;

	public CommunicationException(String message) {
		super(message);
	}
}
