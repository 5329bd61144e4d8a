/*
 * Static facade over the single MessageBus bean: each public static method forwards through the
 * one shared instance to the matching private method, which calls the bus unchanged. The bus is
 * looked up by the name messageBus while the class initializes, so the bean locator must be ready
 * before the first call to any method here.
 */
package com.mitenex.core.messaging;

import com.mitenex.core.bean.DneBeanLocatorUtil;

public class MessageBusUtil {

	public static boolean hasMessageListener(String destination) {
		return _instance._hasMessageListener(destination);
	}

	public static void registerMessageListener(String destinationName,
			MessageSender messageListener) {
		_instance._registerMessageListener(destinationName, messageListener);
	}

	/**
	 * No throws clause is needed because MessageBusException is unchecked, so failures from the
	 * bus reach the caller as they are.
	 */
	public static void sendMessage(String destinationName, Message message) {
		_instance._sendMessage(destinationName, message);
	}

	/**
	 * Delegates to the two-argument bus call, which in BaseMessageBus passes a timeout of 0, so no
	 * wait follows delivery.
	 */
	public static void sendSynchronousMessage(String destinationName,
			Message message) throws MessageBusException {

		_instance._sendSynchronousMessage(destinationName, message);
	}

	public static void sendSynchronousMessage(String destinationName,
			Message message, long timeout) throws MessageBusException {

		_instance._sendSynchronousMessage(destinationName, message, timeout);
	}

	public static void sendSerialMessage(String destinationName,
			Message message) throws MessageBusException {

		_instance._sendSerialMessage(destinationName, message);
	}

	public static boolean unregisterMessageListener(String destinationName) {
		return _instance._unregisterMessageListener(destinationName);
	}

	public static void shutdown() {
		_instance._shutdown();
	}

	private boolean _hasMessageListener(String destinationName) {
		return _messageBus.hasMessageListener(destinationName);
	}

	private void _registerMessageListener(String destinationName,
			MessageSender messageListener) {

		_messageBus.registerMessageListener(destinationName, messageListener);
	}

	private void _sendMessage(String destinationName, Message message) {
		_messageBus.sendMessage(destinationName, message);
	}

	private void _sendSynchronousMessage(String destinationName,
			Message message) throws MessageBusException {

		_messageBus.sendSynchronousMessage(destinationName, message);
	}

	private void _sendSynchronousMessage(String destinationName,
			Message message, long timeout) throws MessageBusException {

		_messageBus.sendSynchronousMessage(destinationName, message, timeout);
	}

	private void _sendSerialMessage(String destinationName, Message message)
			throws MessageBusException {

		_messageBus.sendSerialMessage(destinationName, message);
	}

	private boolean _unregisterMessageListener(String destinationName) {
		return _messageBus.unregisterMessageListener(destinationName);
	}

	private void _shutdown() {
		_messageBus.shutdown();
	}

	/**
	 * Created during class initialization, which also runs the _messageBus lookup below.
	 */
	private static MessageBusUtil _instance = new MessageBusUtil();

	/**
	 * Resolved once for this instance and cast, so the cast fails if the located bean is not a
	 * MessageBus.
	 */
	private MessageBus _messageBus = (MessageBus) DneBeanLocatorUtil.locate("messageBus");
}
