/*
 * Carries no message or cause; callers can tell it apart only by its type.
 */
package com.mitenex.core.image;

import com.mitenex.core.exception.BizException;

/**
 * 图像大小超过允许的最大值
 */
public class ImageMaxSizeException extends BizException {

	private static final long serialVersionUID = 1L;

	public ImageMaxSizeException() {
		super();
	}

}
