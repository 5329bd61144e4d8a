/*
 * Keeps the destination-name-to-sender map that every bus implementation reads, and implements
 * registration, lookup, removal and shutdown over it, while subclasses supply the actual sending.
 * The map must be injected through setDestinations before any other call.
 */
package com.mitenex.core.messaging;

import com.mitenex.core.util.Validator;

import java.util.Map;

public abstract class BaseMessageBus implements MessageBus {

	public boolean hasMessageListener(String destinationName) {
		if (Validator.isNull(destinationName)) {
			return false;
		}

		MessageSender messageSender = _destinations.get(destinationName);

		if (messageSender == null) {
			return false;
		} else {
			return true;
		}
	}

	
	public boolean registerMessageListener(
			String destinationName, MessageSender messageListener) {

		// Replaces any sender already registered under the same name, and the result is true in
		// every case.
		_destinations.put(destinationName, messageListener);

		return true;
	}

	
	public void sendSynchronousMessage(String destinationName, Message message)
			throws MessageBusException {

		sendSynchronousMessage(destinationName, message, 0);
	}

	
	public void shutdown() {
		_destinations.clear();
	}

	
	public boolean unregisterMessageListener(String destinationName) {
		_destinations.remove(destinationName);

		return true;
	}

	public void setDestinations(Map<String, MessageSender> destinations) {
		_destinations = destinations;
	}

	
	public Map<String, MessageSender> getDestinations() {
		return _destinations;
	}
	

	private Map<String, MessageSender> _destinations;
}
