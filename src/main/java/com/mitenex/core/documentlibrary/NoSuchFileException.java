package com.mitenex.core.documentlibrary;

import com.mitenex.core.exception.BizException;

/**
 * 文件不存在异常
 * 
 */
public class NoSuchFileException extends BizException {
    private static final long serialVersionUID = 1L;

    /**
     * 构造函数
     */
    public NoSuchFileException() {
        super();
    }

    /**
     * 
     * @param message 异常消息
     * @param cause 异常对象
     */
    public NoSuchFileException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * 
     * @param message 异常消息
     */
    public NoSuchFileException(String message) {
        super(message);
    }

    /**
     * 
     * @param cause 异常对象
     */
    public NoSuchFileException(Throwable cause) {
        super(cause);
    }
}
