/*
 * In-process bus: each send looks up the registered sender by name, casts it to MessageListener
 * and delivers the message by calling receive.
 */
package com.mitenex.core.messaging.inner;

import com.mitenex.core.messaging.BaseMessageBus;
import com.mitenex.core.messaging.Message;
import com.mitenex.core.messaging.MessageBusException;
import com.mitenex.core.messaging.MessageListener;
import com.mitenex.core.thread.DneThread;

/**
 * <p>
 * 进程内部
 * 同步、异步，可以使用相同的代码，异步仅需要包装多线程即可
 * </p>
 */

public class DefaultMessageBus extends BaseMessageBus {

	
	public void sendMessage(final String destinationName, final Message message)
			throws MessageBusException {
		// Hands the listener, the method name receive and the message as the only argument to a
		// DneThread named after this bus.
		new DneThread("DefaultMessageBus",
				(MessageListener) getDestinations().get(destinationName),
				"receive", new Object[] { message });

	}

	/**
	 * 同步是指使用当前线程来接收消息
	 */
	public void sendSynchronousMessage(String destinationName, Message message,
			long timeout) throws MessageBusException {
		try {
			// Holding this bus's monitor makes synchronous sends run one at a time. The wait
			// releases the monitor and returns after timeout milliseconds or an earlier notify.
			// Any failure, including interruption, becomes a MessageBusException.
			synchronized (this) {
				((MessageListener) getDestinations().get(destinationName))
						.receive(message);
				if (timeout > 0) {
					wait(timeout);
				}
			}
		} catch (Exception e) {
			throw new MessageBusException("Message sending interrupted for: "
					+ message, e);
		}
	}

	/**
	 * 消息在当前线程中被调用，即调用线程等待消息处理完成后返回
	 */
	@Override
	public void sendSerialMessage(String destinationName, Message message)
			throws MessageBusException {
		try {
			((MessageListener) getDestinations().get(destinationName))
			.receive(message);
		} catch (Exception e) {
			throw new MessageBusException("Message sending interrupted for: "
					+ message, e);
		}
		
	}

}
