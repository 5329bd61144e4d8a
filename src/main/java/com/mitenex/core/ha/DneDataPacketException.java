package com.mitenex.core.ha;

import com.mitenex.core.exception.SysException;

public class DneDataPacketException extends SysException {

	private static final long serialVersionUID = 1L;

	public DneDataPacketException() {
		super();
	}

	public DneDataPacketException(String arg0, Throwable arg1) {
		super(arg0, arg1);
	}

	public DneDataPacketException(String arg0) {
		super(arg0);
	}

	public DneDataPacketException(Throwable arg0) {
		super(arg0);
	}

}
