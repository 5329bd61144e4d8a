/*
 * A BizException subtype with no state of its own; its four constructors pass the message and
 * cause, in each combination, unchanged to the matching BizException constructor, so callers can
 * catch it on its own.
 */
package com.mitenex.core.exception;

/**
 *<div class="zh">
 *		访问失效异常
 *</div> 
 */
public class AccessInvalidException extends BizException {

	private static final long serialVersionUID = 1L;
	public AccessInvalidException() {
        super();
    }
    public AccessInvalidException(String msg,Throwable throwable) {
        super(msg,throwable);
    }
    public AccessInvalidException (String msg) {
        super(msg);
    }
    public AccessInvalidException(Throwable throwable) {
        super(throwable);
    }
}
