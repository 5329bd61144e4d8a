/*
 * Runs several standalone programs in child JVMs inside a temporary folder. Each test creates the
 * input files its program expects there, then checks the outputs the program leaves behind: zip
 * archives and their extracted copies, a scaled JPEG and a renamed file.
 */
package com.mitenex.base.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mitenex.base.test.file.ZipFileText;
import com.mitenex.base.test.image.ImageFileName;
import com.mitenex.base.test.image.ImgTest;
import com.mitenex.core.file.FileUtil;
import com.mitenex.core.file.zip.Main;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.zip.ZipFile;

import javax.imageio.ImageIO;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The small programs keep the paths in their code: each runs in its own process whose working
 * directory holds files under those (relative, on this system) names.
 */
public class SmallProgramsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private void run(Class<?> main) throws Exception {
		// Uses the same Java executable and classpath as the test run; java.io.tmpdir points into
		// the temporary folder so the child's temp files land where the zip test can look for
		// them.
		ProcessBuilder pb = new ProcessBuilder(
			new File(System.getProperty("java.home"), "bin/java").getPath(),
			"-Djava.io.tmpdir=" + tmp.getRoot().getPath(),
			"-cp", System.getProperty("java.class.path"), main.getName());
		pb.directory(tmp.getRoot());
		pb.redirectErrorStream(true);
		// Forces a UTF-8 locale in the child so non-ASCII file names are written and read with one
		// encoding.
		pb.environment().put("LC_ALL", "C.UTF-8");
		Process p = pb.start();
		// Reads all output before waitFor, because a child blocked on a full pipe would never
		// exit; the text becomes the failure message when the exit code is not 0.
		String out = new String(FileUtil.getBytes(p.getInputStream()), "UTF-8");
		assertEquals(out, 0, p.waitFor());
	}

	private String path(String name) {
		return new File(tmp.getRoot(), name).getPath();
	}

	@Test
	public void zipMainWritesWithAndWithoutPasswordAndUnzips() throws Exception {
		// Backslashes are ordinary name characters here, so each name is a single file directly
		// under the temporary folder.
		FileUtil.write(path("D:\\text1.txt"), "one");
		FileUtil.write(path("D:\\text3.txt"), "three");
		FileUtil.write(path("D:\\text4.txt"), "four");
		run(Main.class);
		assertEquals("one", FileUtil.read(path("D:\\unzip/D:\\text1.txt")));
		assertEquals("three", FileUtil.read(path("D:\\unzip2/D:\\text3.txt")));
		assertEquals("four", FileUtil.read(path("D:\\unzip2/D:\\text4.txt")));
		// the program's temp files are gone when it ends
		for (String name : tmp.getRoot().list()) {
			assertFalse(name, name.endsWith(".tmp"));
		}
	}

	@Test
	public void zipFileTextZipsTheDataFolder() throws Exception {
		FileUtil.write(path("E:\\workspace\\dev\\data\\data/a.txt"), "a");
		run(ZipFileText.class);
		ZipFile zf = new ZipFile(path("E:\\workspace\\dev\\data\\dest.zip"));
		assertTrue(zf.getEntry("a.txt") != null);
		zf.close();
	}

	@Test
	public void imgTestScalesToAJpegWithin1024() throws Exception {
		File src = new File(path("C:/Users/jdoe/Desktop/001.jpg"));
		src.getParentFile().mkdirs();
		// A 2048x1024 source: bringing the long side down to 1024 halves both sides, giving
		// 1024x512 when the aspect ratio is kept.
		ImageIO.write(new BufferedImage(2048, 1024, BufferedImage.TYPE_INT_RGB), "jpg", src);
		run(ImgTest.class);
		BufferedImage out = ImageIO.read(new File(path("C:/Users/jdoe/Desktop/002.jpg")));
		assertEquals(1024, out.getWidth());
		assertEquals(512, out.getHeight());
	}

	@Test
	public void imageFileNameRenamesTheMatchingFiles() throws Exception {
		// Skipped unless the platform encodes file names as UTF-8, since the directory and file
		// names hold Chinese characters.
		Assume.assumeTrue("UTF-8".equalsIgnoreCase(System.getProperty("sun.jnu.encoding")));
		String dir = "E:\\workspace\\技术调研\\image\\3d渲染\\合作测试\\深圳\\交付\\07-17\\整合\\袖口扣子\\2-2";
		FileUtil.write(path(dir + "/扣子-1.png"), "x");
		FileUtil.write(path(dir + "/other.png"), "y");
		run(ImageFileName.class);
		assertTrue(new File(path(dir + "/kouzi-1.png")).exists());
		assertFalse(new File(path(dir + "/扣子-1.png")).exists());
		// The file whose name does not match is left as it was.
		assertTrue(new File(path(dir + "/other.png")).exists());
	}
}
