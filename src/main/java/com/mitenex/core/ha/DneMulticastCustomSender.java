/*
 * Hook that DneMulticastReciver calls to send reply packets.
 */
package com.mitenex.core.ha;

public interface DneMulticastCustomSender {
	void send(DneDataPacket dataPacket);
}
