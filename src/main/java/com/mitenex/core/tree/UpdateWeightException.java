/*
 * Gives callers a BizException subtype they can catch separately; each of its four constructors
 * passes its message and cause unchanged to the matching superclass constructor.
 */
package com.mitenex.core.tree;

import com.mitenex.core.exception.BizException;

public class UpdateWeightException extends BizException {

	private static final long serialVersionUID = 1L;

	public UpdateWeightException() {
		super();
	}

	public UpdateWeightException(String message, Throwable cause) {
		super(message, cause);
	}

	public UpdateWeightException(String message) {
		super(message);
	}

	public UpdateWeightException(Throwable cause) {
		super(cause);
	}

}
