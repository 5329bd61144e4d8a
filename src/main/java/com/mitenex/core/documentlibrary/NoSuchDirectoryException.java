package com.mitenex.core.documentlibrary;

import com.mitenex.core.exception.BizException;

/**
 * 目录不存在异常
 * 
 */
public class NoSuchDirectoryException extends BizException {
    private static final long serialVersionUID = 1L;

    /**
     * 构造函数
     */
    public NoSuchDirectoryException() {
        super();
    }

    /**
     * 
     * @param message 异常消息
     * @param cause 异常对象
     */
    public NoSuchDirectoryException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * 
     * @param message 异常消息
     */
    public NoSuchDirectoryException(String message) {
        super(message);
    }

    /**
     * 
     * @param cause 异常对象
     */
    public NoSuchDirectoryException(Throwable cause) {
        super(cause);
    }
}
