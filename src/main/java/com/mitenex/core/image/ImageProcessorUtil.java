/*
 * Turns image bytes into an ImageBag, shrinks it proportionally when it exceeds the limits, and
 * encodes it again with an ImageIO writer. The byte[] scale overload chains all three steps.
 */
package com.mitenex.core.image;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

/**
 * 图像处理：读取、按最大高宽等比缩放、按MIME类型或扩展名编码
 */
public class ImageProcessorUtil {

	public static ImageBag read(byte[] bytes) throws IOException {
		// ImageIO.read returns null when no registered reader recognises the bytes, so that case
		// becomes an IOException.
		BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
		if (image == null) {
			throw new IOException("Unsupported image content");
		}
		return new ImageBag(image);
	}

	/**
	 * 等比缩放到不超过height、width；图像本来就不超过时原样返回
	 */
	public static RenderedImage scale(ImageBag imageBag, int height, int width) {
		RenderedImage image = imageBag.getRenderedImage();
		int h = image.getHeight();
		int w = image.getWidth();
		if (h <= height && w <= width) {
			return image;
		}
		// The smaller ratio keeps both sides within their limits. For example, 800 wide by 600
		// high with limits of 300 and 300 gives min(0.5, 0.375) = 0.375, so the result is 300 by
		// 225.
		double factor = Math.min((double) height / h, (double) width / w);
		// Keeps at least one pixel. A 1 by 5000 image scaled by 0.02 would otherwise round its
		// width to 0.
		int sw = Math.max(1, (int) Math.round(w * factor));
		int sh = Math.max(1, (int) Math.round(h * factor));
		// Relies on the image being a BufferedImage, as images from read() are.
		BufferedImage source = (BufferedImage) image;
		// Keeps an alpha channel only when the source has one.
		BufferedImage scaled = new BufferedImage(sw, sh, source.getColorModel().hasAlpha() ?
				BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
		Graphics2D g = scaled.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(source, 0, 0, sw, sh, null);
		g.dispose();
		return scaled;
	}

	public static byte[] scale(byte[] bytes, int height, int width, String type) throws IOException {
		return getBytes(scale(read(bytes), height, width), type);
	}

	/**
	 * @param type MIME类型（如image/png）或扩展名（如jpg）
	 */
	public static byte[] getBytes(RenderedImage image, String type) throws IOException {
		// MIME lookup comes first, so "image/png" resolves there, while a bare "png" falls through
		// to the suffix lookup.
		Iterator<ImageWriter> writers = ImageIO.getImageWritersByMIMEType(type);
		if (!writers.hasNext()) {
			writers = ImageIO.getImageWritersBySuffix(type);
		}
		if (!writers.hasNext()) {
			throw new IOException("No image writer for " + type);
		}
		ImageWriter writer = writers.next();
		// Redrawing onto an RGB image drops the alpha channel.
		if (!writer.getOriginatingProvider().canEncodeImage(image)) {
			// 如JPEG不支持透明通道：转为RGB
			BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
			Graphics2D g = rgb.createGraphics();
			g.drawRenderedImage(image, null);
			g.dispose();
			image = rgb;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ImageOutputStream ios = ImageIO.createImageOutputStream(baos);
		try {
			writer.setOutput(ios);
			writer.write(image);
		} finally {
			// Closing the ImageOutputStream pushes its data into baos before the bytes are copied
			// out.
			ios.close();
			writer.dispose();
		}
		return baos.toByteArray();
	}

}
