/*
 * JMS-backed bus: every send variant ends in sendMessage, which casts the registered sender to
 * JmsMessageSender and hands it the message, and failures are wrapped in MessageBusException.
 */
package com.mitenex.core.messaging.jms;

import com.mitenex.core.messaging.BaseMessageBus;
import com.mitenex.core.messaging.Message;
import com.mitenex.core.messaging.MessageBusException;

public class JmsMessageBus extends BaseMessageBus {

	
	public void sendMessage(
			String destinationName,
			Message message) throws MessageBusException {

		try {
			JmsMessageSender sender = (JmsMessageSender)getDestinations().get(destinationName);
			sender.send(message);
		}
		catch (Exception e) {
			throw new MessageBusException(
				"Message sending interrupted for: " + message, e);
		}
	}

	/**
	 * Using JMS will send message asynchronous with any parameter.
	 */
	
	public void sendSynchronousMessage(
			final String destinationName,
			final Message message,
			long timeout)
		throws MessageBusException {

		try {
			// The message is only handed to JMS before the optional wait, not processed. With a
			// timeout of 0 the call returns right after the send; otherwise it waits up to timeout
			// milliseconds while releasing this monitor.
			synchronized (this) {
				// sending message, not using a different thread at this point
				sendMessage(destinationName, message);

				if (0 < timeout) {
					// handling timeout
					wait(timeout);
				}
			}
		}
		catch (Exception e) {
			throw new MessageBusException(
				"Message sending interrupted for: " + message, e);
		}

	}


	@Override
	public void sendSerialMessage(String destinationName, Message message)
			throws MessageBusException {
		sendMessage(destinationName, message);
	}
}
