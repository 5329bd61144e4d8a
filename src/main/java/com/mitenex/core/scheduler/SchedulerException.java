package com.mitenex.core.scheduler;

import com.mitenex.core.exception.SysException;

/**
 * <b>类名 : SchedulerException<b>
 * 
 * <p>
 * <b>类描述 :  调度异常定义
 * </b>
 * </p>
 * 
 * 
 *
 */
public class SchedulerException extends SysException {

	/**
	 * long 序列化标识类
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * 构造方法描述
	 */
	public SchedulerException() {
	}

	/**
	 * 构造方法描述
	 * @param message
	 */
	public SchedulerException(String message) {
		super(message);
	}

	/**
	 * 构造方法描述
	 * @param cause
	 */
	public SchedulerException(Throwable cause) {
		super(cause);
	}

	/**
	 * 构造方法描述
	 * @param message
	 * @param cause
	 */
	public SchedulerException(String message, Throwable cause) {
		// Use this form when wrapping a lower-level failure, so the cause stays attached to the
		// message.
		super(message, cause);
	}
}
