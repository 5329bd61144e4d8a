/*
 * Signals a name clash for a directory, as a business exception; the add and rename folder
 * operations declare it and the caller turns it into a localized duplicate-name message.
 */
package com.mitenex.core.documentlibrary;

import com.mitenex.core.exception.BizException;

/**
 * 目录名已经存在异常
 * 
 */
public class DuplicateDirectoryException extends BizException {
    /**
     * Fixed serialization version; changing it breaks reading instances stored with the old value.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 构造函数
     */
    public DuplicateDirectoryException() {
        super();
    }

    /**
     * 
     * @param message 异常消息
     * @param cause 异常对象
     */
    public DuplicateDirectoryException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * 
     * @param message 异常消息
     */
    public DuplicateDirectoryException(String message) {
        super(message);
    }

    /**
     * 
     * @param cause 异常对象
     */
    public DuplicateDirectoryException(Throwable cause) {
        super(cause);
    }
}
