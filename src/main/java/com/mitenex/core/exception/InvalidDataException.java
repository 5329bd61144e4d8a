/*
 * Checked subtype of BizException that adds no state. Catching BizException also catches it, and
 * its constructors only forward the message and cause.
 */
package com.mitenex.core.exception;

public class InvalidDataException extends BizException {

	private static final long serialVersionUID = 1L;

	public InvalidDataException() {
		super();
	}

	public InvalidDataException(String msg) {
		super(msg);
	}

	public InvalidDataException(Throwable cause) {
		super(cause);
	}

	public InvalidDataException(String msg, Throwable cause) {
		super(msg, cause);
	}

}
