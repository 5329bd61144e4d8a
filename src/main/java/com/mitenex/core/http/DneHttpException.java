/*
 * Business exception that can carry a structured DneHttpError. Only the constructor that takes an
 * error fills that field, so getError returns null after the message and cause constructors.
 */
package com.mitenex.core.http;

import com.mitenex.core.exception.BizException;

public class DneHttpException extends BizException{
	private static final long serialVersionUID = 1L;
	
	private DneHttpError error;
	
	public DneHttpException(DneHttpError error){
		super(error.toString());
		this.error = error;
	}

	public DneHttpError getError() {
		return error;
	}

	public DneHttpException(String message, Throwable cause) {
		super(message, cause);
	}

	public DneHttpException(String message) {
		super(message);
	}

	public DneHttpException(Throwable cause) {
		super(cause);
	}

}
