/*
 * Wraps a decoded image so read() results can be passed to scale() in ImageProcessorUtil.
 */
package com.mitenex.core.image;

import java.awt.image.RenderedImage;

/**
 * 读出的图像
 */
public class ImageBag {

	private RenderedImage renderedImage;

	public ImageBag(RenderedImage renderedImage) {
		this.renderedImage = renderedImage;
	}

	public RenderedImage getRenderedImage() {
		return renderedImage;
	}

}
