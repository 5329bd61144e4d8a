package com.mitenex.core.ha;

import com.mitenex.core.exception.SysException;

public class DneMulticastException extends SysException {

	private static final long serialVersionUID = 1L;

	public DneMulticastException() {
		super();
	}

	public DneMulticastException(String arg0) {
		super(arg0);
	}

	public DneMulticastException(Throwable arg0) {
		super(arg0);
	}

	public DneMulticastException(String arg0, Throwable arg1) {
		super(arg0, arg1);
	}

}
