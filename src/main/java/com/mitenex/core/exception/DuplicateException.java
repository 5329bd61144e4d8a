/*
 * A BizException subtype that adds no fields or logic; each constructor forwards its optional
 * message and cause directly to BizException, so handlers can single out this case by type.
 */
package com.mitenex.core.exception;

/**
 *<div class="zh">
 *			重复异常
 *</div>
 */
public class DuplicateException extends BizException {

	private static final long serialVersionUID = 1L;
	public DuplicateException() {
        super();
    }
    public DuplicateException(String msg,Throwable throwable) {
        super(msg,throwable);
    }
    public DuplicateException (String msg) {
        super(msg);
    }
    public DuplicateException(Throwable throwable) {
        super(throwable);
    }
}
