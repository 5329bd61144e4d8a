/*
 * Pins down the lenient helpers. GetterUtil falls back to defaults, Validator treats blank and
 * empty values as null, StringUtil splits and trims, and FileUtil works on a fresh directory under
 * the system temp dir.
 */
package com.mitenex.core.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;

import com.mitenex.core.file.FileUtil;

public class CoreUtilTest {

	@Test
	public void getterUtilGivesDefaultsForMissingOrBadValues() {
		assertTrue(GetterUtil.get(null, true));
		assertTrue(GetterUtil.get(" ", true));
		assertTrue(GetterUtil.getBoolean("true"));
		assertFalse(GetterUtil.getBoolean("no", true));
		assertEquals(20, GetterUtil.getInteger(null, 20));
		// Text that does not parse gives 0 when no default is passed.
		assertEquals(0, GetterUtil.getInteger("x"));
		assertEquals(12, GetterUtil.getInteger(" 12 "));
		assertEquals(10000L, GetterUtil.getLong("", 10000L));
		assertEquals(-1, GetterUtil.getShort("-1"));
		assertEquals("Arial", GetterUtil.getString(null, "Arial"));
		// Each element converts on its own, so a bad one becomes 0.
		assertArrayEquals(new int[] {12, 0}, GetterUtil.getIntegerValues(new String[] {"12", "a"}));
		assertArrayEquals(new int[] {1}, GetterUtil.getIntegerValues(null, new int[] {1}));
	}

	@Test
	public void validatorCountsBlankAndEmptyAsNull() {
		assertTrue(Validator.isNull("  "));
		assertTrue(Validator.isNull((Object)null));
		assertTrue(Validator.isNull(new ArrayList<String>()));
		assertTrue(Validator.isNull(new HashMap<String, String>()));
		assertTrue(Validator.isNull(new String[0]));
		// A zero number is still not null.
		assertTrue(Validator.isNotNull(Long.valueOf(0)));
		assertTrue(Validator.isNotNull(" a "));
	}

	@Test
	public void stringUtilSplitsAndTrims() {
		assertArrayEquals(new String[] {"a", "b", "c"}, StringUtil.split("a, b ,c"));
		// A leading delimiter yields an empty first piece, while a trailing one, here and in the
		// next line, yields none.
		assertArrayEquals(new String[] {"", "x", "y"}, StringUtil.split("/x/y/", "/"));
		assertArrayEquals(new String[] {"select 1", "select 2"}, StringUtil.split("select 1;select 2;", ";"));
		assertEquals(0, StringUtil.split(null).length);
		// The suffix match ignores case.
		assertTrue(StringUtil.endsWith("a.JPG", "jpg"));
	}

	@Test
	public void fileUtilWritesReadsCopiesAndDeletes() throws Exception {
		File root = new File(System.getProperty("java.io.tmpdir"), "fileutil-" + System.nanoTime());
		File f = new File(root, "a/b/c.TXT");
		// The missing parent directories a/b are created.
		FileUtil.write(f, new ByteArrayInputStream("0123456789".getBytes()));
		assertEquals("0123456789", FileUtil.read(f.getPath()));
		assertEquals("345", new String(FileUtil.read(new ByteArrayInputStream("0123456789".getBytes()), 3, 3)));
		// Offset 8 leaves only two of the ten bytes, so asking for 5 gives 89 rather than an
		// error.
		assertEquals("89", new String(FileUtil.read(new ByteArrayInputStream("0123456789".getBytes()), 8, 5)));
		assertEquals("txt", FileUtil.getExtension(f.getName()));
		// A dot in a directory name is not taken as an extension.
		assertEquals("", FileUtil.getExtension("dir.d/file"));

		// Copies the directory a with everything below it.
		FileUtil.copyFile(new File(root, "a"), new File(root, "copy"));
		assertEquals("0123456789", FileUtil.read(new File(root, "copy/b/c.TXT").getPath()));
		assertArrayEquals(new String[] {"b"}, FileUtil.listDirs(new File(root, "copy")));

		FileUtil.deltree(root);
		assertFalse(root.exists());
		// Reading a file that no longer exists gives null.
		assertNull(FileUtil.read(f.getPath()));
	}

}
