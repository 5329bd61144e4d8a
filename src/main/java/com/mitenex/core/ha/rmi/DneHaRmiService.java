/*
 * Remote contract for delivering one text message to a peer and getting back an int status.
 */
package com.mitenex.core.ha.rmi;

public interface DneHaRmiService {
	int sendMsg(String msg);
}
