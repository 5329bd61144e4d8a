/*
 * Raised when packet text cannot be parsed or a message body exceeds DATA_SIZE; each constructor
 * passes its message and cause straight to SysException.
 */
package com.mitenex.core.ha;

import com.mitenex.core.exception.SysException;

public class DneDataPacketException extends SysException {

	private static final long serialVersionUID = 1L;

	public DneDataPacketException() {
		super();
	}

	public DneDataPacketException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public DneDataPacketException(String msg) {
		super(msg);
	}

	public DneDataPacketException(Throwable cause) {
		super(cause);
	}

}
