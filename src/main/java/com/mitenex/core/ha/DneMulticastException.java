/*
 * Raised by DneMulticastReciver.start when host lookup, socket setup or loading the custom classes
 * fails; constructors pass message and cause to SysException.
 */
package com.mitenex.core.ha;

import com.mitenex.core.exception.SysException;

public class DneMulticastException extends SysException {

	private static final long serialVersionUID = 1L;

	public DneMulticastException() {
		super();
	}

	public DneMulticastException(String msg) {
		super(msg);
	}

	public DneMulticastException(Throwable cause) {
		super(cause);
	}

	public DneMulticastException(String msg, Throwable cause) {
		super(msg, cause);
	}

}
