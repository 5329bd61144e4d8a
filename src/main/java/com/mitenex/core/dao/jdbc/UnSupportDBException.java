/*
 * Exception thrown by JdbcDaoSupport when a driver name matches no supported database. Every
 * constructor passes its arguments straight to BizException.
 */
package com.mitenex.core.dao.jdbc;

import com.mitenex.core.exception.BizException;

public class UnSupportDBException extends BizException {

	public UnSupportDBException() {
		super();
	}

	public UnSupportDBException(String message, Throwable cause) {
		super(message, cause);
	}

	public UnSupportDBException(String message) {
		super(message);
	}

	public UnSupportDBException(Throwable cause) {
		super(cause);
	}

}
