/*
 * Reads one JPEG from disk, passes its bytes to ImageProcessorUtil.scale with width and height
 * arguments of 1024, and writes the returned bytes to a second file.
 */
package com.mitenex.base.test.image;

import com.mitenex.core.image.ImageProcessorUtil;

import java.io.IOException;

import jodd.io.FileUtil;

public class ImgTest {

	public static void main(String[] args) throws IOException {
		byte[] bytes = FileUtil.readBytes("C:/Users/jdoe/Desktop/001.jpg");
		bytes = ImageProcessorUtil.scale(bytes, 1024, 1024, "jpg");
		FileUtil.writeBytes("C:/Users/jdoe/Desktop/002.jpg", bytes);
		
	}
}
