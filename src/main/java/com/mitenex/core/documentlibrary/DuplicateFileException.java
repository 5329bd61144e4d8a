package com.mitenex.core.documentlibrary;

import com.mitenex.core.exception.BizException;

/**
 * 文件名已经存在异常
 * 
 */
public class DuplicateFileException extends BizException {

    private static final long serialVersionUID = 1L;

    /**
     * 构造函数
     */
    public DuplicateFileException() {
        super();
    }

    /**
     * 
     * @param message 异常消息
     * @param cause 异常对象
     */
    public DuplicateFileException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * 
     * @param message 异常消息
     */
    public DuplicateFileException(String message) {
        super(message);
    }

    /**
     * 
     * @param cause 异常对象
     */
    public DuplicateFileException(Throwable cause) {
        super(cause);
    }
}
