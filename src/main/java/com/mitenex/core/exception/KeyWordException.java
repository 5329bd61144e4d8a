/*
 * A BizException subtype with no added behaviour; each of the four constructors hands its message
 * and cause, when given, straight to the BizException constructor.
 */
package com.mitenex.core.exception;

/**
 *<div class="zh">
 *		敏感字处理异常
 *</div> 
 */
public class KeyWordException extends BizException {
	private static final long serialVersionUID = 1L;
	public KeyWordException() {
        super();
    }
    public KeyWordException(String msg,Throwable throwable) {
        super(msg,throwable);
    }
    public KeyWordException (String msg) {
        super(msg);
    }
    public KeyWordException(Throwable throwable) {
        super(throwable);
    }
}
