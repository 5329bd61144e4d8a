/*
 * Checked exception, unlike java.lang's unchecked one, so callers of DneTaskExecutor's activeCount
 * and workOver must catch or declare it.
 */
package com.mitenex.core.thread;

public class UnsupportedOperationException extends Exception {

	private static final long serialVersionUID = 1L;

	public UnsupportedOperationException() {
		super();
	}

	public UnsupportedOperationException(String message) {
		super(message);
	}

	public UnsupportedOperationException(Throwable cause) {
		super(cause);
	}

	public UnsupportedOperationException(String message, Throwable cause) {
		super(message, cause);
	}
}
