/*
 * Checks ImageUtil against images stored under PropsValues.DNE_HOME. An added PNG records its
 * size, a scaled copy becomes a thumbnail tied to the original, and updating the original also
 * redraws that thumbnail. ImageServlet serves the current bytes by image code, and deleting the
 * image removes both files and the record. Every image is encoded in memory, so the tests need no
 * fixture files, and before each test start calls DlTestSupport.startPlatform.
 */
package com.mitenex.core.image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.mitenex.core.documentlibrary.util.DlTestSupport;
import com.mitenex.core.file.FileUtil;
import com.mitenex.core.file.ImageServlet;
import com.mitenex.core.props.PropsValues;
import com.mitenex.remote.ImageHttpInfo;
import com.mitenex.remote.ImageRemoteFactory;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class ImageUtilTest {

	@Before
	public void start() throws Exception {
		DlTestSupport.startPlatform();
	}

	/**
	 * Encodes a PNG of the given size. A fresh TYPE_INT_RGB image is all black, so only the
	 * dimensions and the encoded bytes matter.
	 */
	private static byte[] png(int width, int height) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
		return out.toByteArray();
	}

	private static BufferedImage read(byte[] bytes) throws Exception {
		return ImageIO.read(new ByteArrayInputStream(bytes));
	}

	/**
	 * An image url is relative to DNE_HOME, so joining the two gives the file on disk; the test
	 * checks that this file exists after adding and is gone after deleting.
	 */
	private static File stored(ImageHttpInfo image) {
		return new File(PropsValues.DNE_HOME + "/" + image.getUrl());
	}

	@Test
	public void addThumbnailUpdateServeAndDelete() throws Exception {
		byte[] con = png(100, 50);
		ImageHttpInfo image = ImageUtil.addImage("pic.png", "image/png", con, null);
		assertEquals(Integer.valueOf(100), image.getWidth());
		assertEquals(Integer.valueOf(50), image.getHeight());
		// "path" storage: the stored image is read back from where it was written
		assertTrue(stored(image).isFile());
		assertArrayEquals(con, ImageUtil.getImageCon(image));
		assertEquals("/" + image.getUrl(), ImageUtil.getImageUrl(image.getImageCode()));
		// an image kept at an https address is linked as it is
		ImageHttpInfo remote = new ImageHttpInfo();
		remote.setCompanyCode(image.getCompanyCode());
		remote.setUrl("https://cdn.example.com/b.png");
		assertEquals(remote.getUrl(), ImageUtil.getImageUrl(ImageRemoteFactory.addImage(remote).getHttpInfo().getImageCode()));

		// A 20x20 box on the 100x50 source keeps the 2:1 ratio: width 20, height 50 * 20 / 100 =
		// 10.
		ImageHttpInfo thumb = ImageUtil.addScaleImage(image, 20, 20);
		assertEquals(Integer.valueOf(20), thumb.getWidth());
		assertEquals(10, read(ImageUtil.getImageCon(thumb)).getHeight());

		byte[] con2 = png(60, 60);
		// Updating replaces the stored content of the same image code, and getImageCon then
		// returns the new bytes unchanged.
		image = ImageUtil.updateImage(image, con2, "pic2.png", "image/png");
		assertArrayEquals(con2, ImageUtil.getImageCon(image));
		// The local thumb still holds the object from before the update, so the thumbnail is
		// looked up again as the first entry of the original's http info list.
		thumb = ImageRemoteFactory.getImageByPrimitive(image.getImageCode()).getHttpInfoList().get(0);
		// The square 60x60 image fitted into the thumbnail's 20x10 size comes out 10 wide.
		assertEquals(10, read(ImageUtil.getImageCon(thumb)).getWidth());

		// /image?id= serves the content
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/image");
		request.addParameter("id", image.getImageCode());
		MockHttpServletResponse response = new MockHttpServletResponse();
		new ImageServlet().service(request, response);
		assertArrayEquals(con2, response.getContentAsByteArray());
		assertEquals("image/png", response.getContentType());

		// Deleting the original also removes its thumbnail's file, and the image code no longer
		// resolves.
		ImageUtil.deleteImage(image);
		assertFalse(stored(image).exists());
		assertFalse(stored(thumb).exists());
		assertNull(ImageUtil.getImage(image.getImageCode(), null));
	}

	@Test
	public void aCopiedFileIsReadBackAndDeletedByItsUrl() throws Exception {
		byte[] con = png(3, 2);
		File source = File.createTempFile("pic", ".png");
		FileUtil.write(source, con);
		// createPathFile copies the file into path storage and returns its url. The source is
		// deleted next, so the read-back can only come from the copy.
		String url = ImageUtil.createPathFile(source);
		source.delete();
		assertArrayEquals(con, ImageUtil.getPathFile(url));
		ImageUtil.deletePathFile(url);
		assertFalse(new File(PropsValues.DNE_HOME + "/" + url).exists());
	}

	@Test
	public void tooLargeOrWrongExtensionIsRefusedBeforeDecoding() throws Exception {
		try {
			// The bytes are one over the limit and all zeros, which is not a decodable image, so
			// this exception shows that the size check runs before any decoding.
			ImageUtil.addImage("big.png", "image/png", new byte[PropsValues.IG_IMAGE_MAX_SIZE + 1], null);
			fail();
		}
		catch (ImageMaxSizeException e) {
		}
		try {
			// A valid PNG with a .txt name and text/plain type is refused by its name and type,
			// not by its content.
			ImageUtil.addImage("pic.txt", "text/plain", png(2, 2), null);
			fail();
		}
		catch (ImageContentTypeException e) {
		}
	}
}
