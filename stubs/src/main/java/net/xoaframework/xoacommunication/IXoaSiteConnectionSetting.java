/*
 * Stand-in for the host communication API, which can't be had (README, stubs/).
 */
package net.xoaframework.xoacommunication;

/**
 * The connection a message goes through, named by its host id.
 */
public interface IXoaSiteConnectionSetting {

	String getHostId();
}
