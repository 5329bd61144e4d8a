/*
 * Implements the multicast receiver callback with an empty body, so each received message is
 * dropped.
 */
package com.mitenex.base.test.broadcast;

import com.mitenex.core.ha.DneMulticastCustomReciver;

public class BaseBroadcastReciver implements DneMulticastCustomReciver {

	@Override
	public void reciver(String ip, String msg) {
	}

}
