package com.mitenex.core.messaging;

public interface MessageBus {

	public boolean hasMessageListener(String destinationName);

	public boolean registerMessageListener(String destinationName,
			MessageSender messageListener);

	public void sendMessage(String destinationName, Message message)
			throws MessageBusException;

	public void sendSynchronousMessage(String destinationName, Message message)
			throws MessageBusException;

	/**
	 * The shown implementations pass timeout to Object.wait in milliseconds, and a value of 0 or
	 * less means no wait.
	 */
	public void sendSynchronousMessage(String destinationName,
			Message message, long timeout) throws MessageBusException;

	/**
	 * Support in-caller thread only, so the caller thread will hang on
	 * message-sending.
	 * 
	 * @param destinationName
	 * @param message
	 * @throws MessageBusException
	 */
	public void sendSerialMessage(String destinationName, Message message)
			throws MessageBusException;
	

	public void shutdown();

	public boolean unregisterMessageListener(String destinationName);

}
