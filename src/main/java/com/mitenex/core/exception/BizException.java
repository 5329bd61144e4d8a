/*
 * Checked exception whose four constructors pass the message and cause straight to Exception, so
 * callers must declare or catch it, unlike SysException.
 */
package com.mitenex.core.exception;

public class BizException extends Exception {

	private static final long serialVersionUID = 1L;

	public BizException() {
		super();
	}

	public BizException(String msg) {
		super(msg);
	}

	public BizException(Throwable cause) {
		super(cause);
	}

	public BizException(String msg, Throwable cause) {
		super(msg, cause);
	}

}
