package com.mitenex.core.documentlibrary;

import com.mitenex.core.exception.BizException;

public class HasFileException extends BizException {

    
    private static final long serialVersionUID = 1L;

    /**
     * 构造函数
     */
    public HasFileException() {
        super();
    }

    /**
     * 
     * @param message 异常消息
     * @param cause 异常对象
     */
    public HasFileException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * 
     * @param message 异常消息
     */
    public HasFileException(String message) {
        super(message);
    }

    /**
     * 
     * @param cause 异常对象
     */
    public HasFileException(Throwable cause) {
        super(cause);
    }
}
