/*
 * Unchecked exception for bean lookup failures; each of the four constructors passes its message
 * and cause on to RuntimeException.
 */
package com.mitenex.core.bean;

public class BeanLocatorException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public BeanLocatorException() {
		super();
	}

	public BeanLocatorException(String msg) {
		super(msg);
	}

	public BeanLocatorException(Throwable cause) {
		super(cause);
	}

	public BeanLocatorException(String msg, Throwable cause) {
		super(msg, cause);
	}

}
