package com.mitenex.core.file.zip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.mitenex.core.file.FileUtil;
import com.mitenex.core.file.ZipFileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZipTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File zip(String name, String password) throws Exception {
		File a = tmp.newFile("a.txt");
		File b = tmp.newFile("b.txt");
		FileUtil.write(a.getPath(), "first entry");
		FileUtil.write(b.getPath(), "second, longer entry of the archive");
		Method stored = new Method();
		stored.setMethodValue((short) 0);
		ZIPFile zip = new ZIPFile(new File(tmp.getRoot(), name).getPath());
		zip.AddFile(password == null ? new FileEntry(a.getPath(), stored) : new FileEntry(a.getPath(), password, stored));
		zip.AddFile(password == null ? new FileEntry(b.getPath(), stored) : new FileEntry(b.getPath(), password, stored));
		zip.CreateZIP();
		a.delete();
		b.delete();
		return new File(tmp.getRoot(), name);
	}

	private void assertUnzipped(File dir) throws Exception {
		assertEquals("first entry", FileUtil.read(new File(dir, "a.txt").getPath()));
		assertEquals("second, longer entry of the archive", FileUtil.read(new File(dir, "b.txt").getPath()));
	}

	@Test
	public void twoEntriesWrittenAndReadBackWithAndWithoutPassword() throws Exception {
		File plain = zip("plain.zip", null);
		File out = tmp.newFolder("plain");
		new UnZip(out.getPath()).unZip(plain.getPath());
		assertUnzipped(out);
		// a whole archive: other readers find both entries through the central directory
		ZipFile zf = new ZipFile(plain);
		List<String> names = new ArrayList<String>();
		for (Enumeration<? extends java.util.zip.ZipEntry> e = zf.entries(); e.hasMoreElements();) {
			names.add(e.nextElement().getName());
		}
		zf.close();
		assertEquals("[a.txt, b.txt]", names.toString());

		File secret = zip("secret.zip", "12345");
		byte[] raw = FileUtil.getBytes(secret);
		assertEquals(-1, new String(raw, "ISO-8859-1").indexOf("second, longer"));
		File out2 = tmp.newFolder("secret");
		new UnZip(out2.getPath()).unZip(secret.getPath(), "12345");
		assertUnzipped(out2);
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		File secret = zip("secret.zip", "12345");
		try {
			new UnZip(tmp.newFolder("out").getPath()).unZip(secret.getPath(), "54321");
			fail();
		}
		catch (IllegalArgumentException e) {
			assertEquals("Password not correct!", e.getMessage());
		}
	}

	@Test
	public void zipFileUtilZipsADirectoryTree() throws Exception {
		File src = tmp.newFolder("src");
		FileUtil.write(new File(src, "top.txt").getPath(), "top");
		FileUtil.write(new File(src, "sub/inner.txt").getPath(), "inner");
		File dest = new File(tmp.getRoot(), "dest.zip");
		ZipFileUtil.zip(src.getPath(), dest.getPath());
		ZipFile zf = new ZipFile(dest);
		assertArrayEquals("inner".getBytes(), FileUtil.getBytes(zf.getInputStream(zf.getEntry("sub/inner.txt"))));
		assertTrue(zf.getEntry("top.txt") != null);
		zf.close();
	}
}
