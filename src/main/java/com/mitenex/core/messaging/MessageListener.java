/*
 * Destination target that the buses hand each arriving message to.
 */
package com.mitenex.core.messaging;

public interface MessageListener extends MessageSender {
	/***
	 * 消息到达后，将调用此方法。
	 * @param message
	 */
	public void receive(Message message);
}
