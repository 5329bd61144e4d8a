/*
 * Implements the multicast sender callback with an empty body, so a packet passed to send is not
 * transmitted.
 */
package com.mitenex.base.test.broadcast;

import com.mitenex.core.ha.DneDataPacket;
import com.mitenex.core.ha.DneMulticastCustomSender;

public class BaseBroadcastSender implements DneMulticastCustomSender{

	@Override
	public void send(DneDataPacket dataPacket) {
	}

}
