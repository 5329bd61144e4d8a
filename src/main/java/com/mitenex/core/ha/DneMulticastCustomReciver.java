/*
 * Callback that receives the sender id and body of delivered packets.
 */
package com.mitenex.core.ha;

public interface DneMulticastCustomReciver {
	void reciver(String from,String body);
}
