/*
 * SysException subtype whose four constructors pass any message and cause unchanged to the
 * matching superclass constructor.
 */
package com.mitenex.core.dao.jdbc;

import com.mitenex.core.exception.SysException;

public class CreateConnFailedException extends SysException {
	
	public CreateConnFailedException() {
	}
	
	public CreateConnFailedException(String msg) {
		super(msg);
	}
	
	public CreateConnFailedException(Throwable cause) {
		super(cause);
	}
	
	public CreateConnFailedException(String msg, Throwable cause){
		super(msg, cause);
	}

}
