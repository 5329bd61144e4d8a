/*
 * Bus failure, usually wrapping a listener or JMS error; methods throw it without declaring it, so
 * it is unchecked.
 */
package com.mitenex.core.messaging;

import com.mitenex.core.exception.SysException;

public class MessageBusException extends SysException {

	public MessageBusException() {
		super();
	}

	public MessageBusException(String msg) {
		super(msg);
	}

	public MessageBusException(Throwable cause) {
		super(cause);
	}

	public MessageBusException(String msg, Throwable cause) {
		super(msg, cause);
	}

	private static final long serialVersionUID = 1L;

}
