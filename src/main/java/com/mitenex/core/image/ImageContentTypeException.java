/*
 * Carries no message or cause; callers can tell it apart only by its type.
 */
package com.mitenex.core.image;

import com.mitenex.core.exception.BizException;

/**
 * 图像类型（扩展名）不允许
 */
public class ImageContentTypeException extends BizException {

	private static final long serialVersionUID = 1L;

	public ImageContentTypeException() {
		super();
	}

}
