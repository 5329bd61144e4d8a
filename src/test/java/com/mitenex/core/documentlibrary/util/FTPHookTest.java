/*
 * Runs FTPHook against an FTP server that DlTestSupport starts once for the class, rooted in a
 * JUnit temporary folder. The first test takes one file through add, read, a duplicate add, a
 * content update, a rename, a move, a listing and a delete, checking both the hook's answers and
 * the bytes on disk. The second test checks that missing files and directories raise
 * NoSuchFileException and NoSuchDirectoryException. Each test uses its own company code, c1 or c2,
 * so their trees never meet on the shared server.
 */
package com.mitenex.core.documentlibrary.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.mitenex.core.documentlibrary.DuplicateFileException;
import com.mitenex.core.documentlibrary.NoSuchDirectoryException;
import com.mitenex.core.documentlibrary.NoSuchFileException;
import com.mitenex.core.file.FileUtil;
import com.mitenex.core.io.unsync.UnsyncByteArrayInputStream;

import java.io.File;

import org.apache.ftpserver.FtpServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FTPHookTest {

	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	private static FtpServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = DlTestSupport.startFtp(tmp.getRoot());
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/**
	 * String.getBytes() with no argument uses the platform default charset; every string here is
	 * ASCII, so "hello" is 5 bytes, which is the size checked below.
	 */
	private static UnsyncByteArrayInputStream in(String s) {
		return new UnsyncByteArrayInputStream(s.getBytes());
	}

	@Test
	public void filesAreKeptUnderRootCompanyAndFolderPath() throws Exception {
		FTPHook hook = new FTPHook();
		hook.addFile("c1", "3/7", "42.txt", in("hello"));
		File stored = new File(tmp.getRoot(), "document_library/c1/3/7/42.txt");
		assertEquals("hello", FileUtil.read(stored.getPath()));
		assertTrue(hook.hasFile("c1", "3/7", "42.txt", "1.0"));
		assertEquals(5L, hook.getFileSize("c1", "3/7", "42.txt"));
		assertArrayEquals("hello".getBytes(), hook.getFile("c1", "3/7", "42.txt"));
		try {
			hook.addFile("c1", "3/7", "42.txt", in("again"));
			fail();
		}
		catch (DuplicateFileException e) {
		}
		assertEquals("1.0", hook.updateFile("c1", "3/7", "42.txt", "1.0", in("changed")));
		assertEquals("changed", FileUtil.read(stored.getPath()));
		hook.updateFile("c1", "3/7", "42.txt", "43.txt", false);
		hook.updateFile("c1", "3/7", "9", "43.txt");
		assertArrayEquals(new String[] {"/9/43.txt"}, hook.getFileNames("c1", "", "9"));
		hook.deleteFile("c1", "9", "43.txt");
		assertFalse(hook.hasFile("c1", "9", "43.txt", "1.0"));
	}

	@Test
	public void missingFilesAndDirectoriesAreReported() throws Exception {
		FTPHook hook = new FTPHook();
		try {
			hook.getFileAsStream("c2", "1", "none.txt");
			fail();
		}
		catch (NoSuchFileException e) {
		}
		try {
			hook.deleteFile("c2", "1", "none.txt");
			fail();
		}
		catch (NoSuchFileException e) {
		}
		hook.addFile("c2", "1/2", "a.txt", in("a"));
		hook.deleteDirectory("c2", "", "1");
		assertFalse(new File(tmp.getRoot(), "document_library/c2/1").exists());
		try {
			hook.getFileNames("c2", "", "1");
			fail();
		}
		catch (NoSuchDirectoryException e) {
		}
	}
}
