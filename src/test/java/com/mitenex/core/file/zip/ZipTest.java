/*
 * Checks this package's ZIPFile writer and UnZip reader, and also ZipFileUtil. The zip helper
 * writes two text files as stored entries, with or without a password. Archives are read back
 * through UnZip, and the plain one is also read with java.util.zip to show its central directory
 * is complete. Other tests cover a refused wrong password and its progress thread, nested folders
 * in entries written by ZipOutputStream, a byte range of DOSDateTime output, and zipping a
 * directory tree.
 */
package com.mitenex.core.file.zip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.mitenex.core.file.FileUtil;
import com.mitenex.core.file.ZipFileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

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
		// A method value of 0 is the ZIP "stored" method, meaning no compression.
		Method stored = new Method();
		stored.setMethodValue((short) 0);
		ZIPFile zip = new ZIPFile(new File(tmp.getRoot(), name).getPath());
		zip.AddFile(password == null ? new FileEntry(a.getPath(), stored) : new FileEntry(a.getPath(), password, stored));
		zip.AddFile(password == null ? new FileEntry(b.getPath(), stored) : new FileEntry(b.getPath(), password, stored));
		zip.CreateZIP();
		// Deleting the sources lets a second call in the same test create a.txt and b.txt again,
		// because TemporaryFolder.newFile refuses a name that already exists.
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
		// ISO-8859-1 maps each byte to one char. Finding none of the plaintext therefore shows
		// that the entry content itself is encrypted.
		assertEquals(-1, new String(raw, "ISO-8859-1").indexOf("second, longer"));
		File out2 = tmp.newFolder("secret");
		new UnZip(out2.getPath()).unZip(secret.getPath(), "12345");
		assertUnzipped(out2);
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		File secret = zip("secret.zip", "12345");
		UnZip unZip = new UnZip(tmp.newFolder("out").getPath());
		// setShow(true) turns on progress display, which runs a UnZip.ProcessThread. The loop
		// below gives each such thread 2 seconds to end and then expects it dead.
		unZip.setShow(true);
		try {
			unZip.unZip(secret.getPath(), "54321");
			fail();
		}
		catch (IllegalArgumentException e) {
			assertEquals("Password not correct!", e.getMessage());
		}
		// the progress thread ends with the refused run
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof UnZip.ProcessThread) {
				t.join(2000);
				assertFalse(t.isAlive());
			}
		}
	}

	@Test
	public void entriesInFoldersAreUnzippedIntoThem() throws Exception {
		File tree = new File(tmp.getRoot(), "tree.zip");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(tree));
		// STORED entries need their size and CRC set before putNextEntry, so the directory entry
		// gets 0 for both.
		out.setMethod(ZipOutputStream.STORED);
		byte[] data = "inner".getBytes();
		CRC32 crc = new CRC32();
		crc.update(data);
		// sub/ has its own entry but sub/deep/ does not, so UnZip must create the missing parent
		// folder for inner.txt itself.
		ZipEntry dir = new ZipEntry("sub/");
		dir.setSize(0);
		dir.setCrc(0);
		out.putNextEntry(dir);
		ZipEntry inner = new ZipEntry("sub/deep/inner.txt");
		inner.setSize(data.length);
		inner.setCrc(crc.getValue());
		out.putNextEntry(inner);
		out.write(data);
		out.close();
		File dest = tmp.newFolder("tree");
		new UnZip(dest.getPath()).unZip(tree.getPath());
		assertEquals("inner", FileUtil.read(new File(dest, "sub/deep/inner.txt").getPath()));
	}

	@Test
	public void aRangeOfTheOutputFromAnOffset() {
		byte[] all = new DOSDateTime(0x1234, 0x5678).GetOutput();
		// GetOutput(1, 4) is expected to return bytes 1, 2 and 3 of the full output: the start is
		// inclusive and the end exclusive.
		assertArrayEquals(new byte[] { all[1], all[2], all[3] }, new DOSDateTime(0x1234, 0x5678).GetOutput(1, 4));
	}

	@Test
	public void zipFileUtilZipsADirectoryTree() throws Exception {
		File src = tmp.newFolder("src");
		FileUtil.write(new File(src, "top.txt").getPath(), "top");
		FileUtil.write(new File(src, "sub/inner.txt").getPath(), "inner");
		File dest = new File(tmp.getRoot(), "dest.zip");
		ZipFileUtil.zip(src.getPath(), dest.getPath());
		ZipFile zf = new ZipFile(dest);
		// Entry names are relative to src and use forward slashes, so the nested file is found
		// under exactly sub/inner.txt.
		assertArrayEquals("inner".getBytes(), FileUtil.getBytes(zf.getInputStream(zf.getEntry("sub/inner.txt"))));
		assertTrue(zf.getEntry("top.txt") != null);
		zf.close();
	}
}
