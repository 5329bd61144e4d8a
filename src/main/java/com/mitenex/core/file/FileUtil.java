/*
 * Static helpers that copy, delete, read and write files and streams through one 8 KB copy loop.
 * Reads return whole contents as byte arrays, and text is converted with UTF-8.
 * getBytes(InputStream) and write(File, InputStream) close the stream they are given, and every
 * write first creates any missing parent directories.
 */
package com.mitenex.core.file;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件读写工具。写文件时自动创建上级目录。
 */
public class FileUtil {

	/**
	 * 复制文件，源为目录时复制整个目录。
	 */
	public static void copyFile(File source, File destination) {
		copyFile(source, destination, false);
	}

	/**
	 * lazy 为 true 时，目标已存在且内容相同则不复制。
	 */
	public static void copyFile(File source, File destination, boolean lazy) {
		if (!source.exists()) {
			return;
		}

		try {
			if (source.isDirectory()) {
				// Copies recursively, child by child, so the directory tree is rebuilt under
				// destination, and lazy is passed down to every file.
				destination.mkdirs();

				File[] files = source.listFiles();

				for (int i = 0; i < files.length; i++) {
					copyFile(files[i], new File(destination, files[i].getName()), lazy);
				}

				return;
			}

			byte[] bytes = getBytes(source);

			// In lazy mode the destination is read in full and compared byte by byte. An unchanged
			// file therefore costs a read, but skips the write and keeps its modification time.
			if (lazy && destination.exists() &&
				java.util.Arrays.equals(bytes, getBytes(destination))) {

				return;
			}

			write(destination, bytes);
		}
		catch (IOException ioe) {
			throw new RuntimeException(ioe);
		}
	}

	public static boolean delete(String file) {
		return delete(new File(file));
	}

	public static boolean delete(File file) {
		// Returns false for a null or missing file as well as for a failed delete, so the result
		// does not tell these cases apart.
		if (file != null && file.exists()) {
			return file.delete();
		}

		return false;
	}

	/**
	 * 删除文件或整个目录。
	 */
	public static void deltree(File directory) {
		// Children are removed first, because File.delete removes only empty directories.
		if (directory.isDirectory()) {
			File[] files = directory.listFiles();

			for (int i = 0; i < files.length; i++) {
				deltree(files[i]);
			}
		}

		directory.delete();
	}

	public static byte[] getBytes(File file) throws IOException {
		// A missing file is signalled by null, not by an exception, and read(String) relies on
		// this to return null.
		if (file == null || !file.exists()) {
			return null;
		}

		return getBytes(new FileInputStream(file));
	}

	/**
	 * 读完并关闭流。
	 */
	public static byte[] getBytes(InputStream is) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		try {
			_copy(is, baos);
		}
		finally {
			is.close();
		}

		return baos.toByteArray();
	}

	/**
	 * "a/b.txt" 返回 "txt"，没有扩展名返回空串。
	 */
	public static String getExtension(String fileName) {
		if (fileName == null) {
			return null;
		}

		int pos = fileName.lastIndexOf('.');

		// A dot before the last separator belongs to a directory name. For "a.b/c", pos is 1 and
		// the slash is at 3, so the result is empty.
		if (pos < 0 || pos < fileName.lastIndexOf('/') ||
			pos < fileName.lastIndexOf('\\')) {

			return "";
		}

		return fileName.substring(pos + 1).toLowerCase();
	}

	/**
	 * 目录下的子目录名。
	 */
	public static String[] listDirs(File file) {
		List<String> dirs = new ArrayList<String>();

		File[] files = file.listFiles();

		for (int i = 0; files != null && i < files.length; i++) {
			if (files[i].isDirectory()) {
				dirs.add(files[i].getName());
			}
		}

		return dirs.toArray(new String[dirs.size()]);
	}

	/**
	 * 文件不存在时返回 null。
	 */
	public static String read(String fileName) throws IOException {
		byte[] bytes = getBytes(new File(fileName));

		if (bytes == null) {
			return null;
		}

		return new String(bytes, "UTF-8");
	}

	/**
	 * 跳过 skip 个字节后读取最多 length 个字节。
	 */
	public static byte[] read(InputStream is, int skip, int length) throws IOException {
		long skipped = 0;

		while (skipped < skip) {
			// skip may move fewer bytes than asked, or none. When it moves none, one byte is read
			// to tell a stalled stream from its end, and reaching the end first yields an empty
			// array.
			long n = is.skip(skip - skipped);

			if (n <= 0) {
				if (is.read() == -1) {
					return new byte[0];
				}

				n = 1;
			}

			skipped += n;
		}

		byte[] bytes = new byte[length];

		int count = 0;

		// Reads until length bytes arrive or the stream ends. For example, 10 requested with 4
		// left gives a count of 4 and a 4-byte copy.
		while (count < length) {
			int n = is.read(bytes, count, length - count);

			if (n == -1) {
				break;
			}

			count += n;
		}

		if (count < length) {
			byte[] read = new byte[count];

			System.arraycopy(bytes, 0, read, 0, count);

			return read;
		}

		return bytes;
	}

	public static void write(String fileName, String s) throws IOException {
		write(new File(fileName), s.getBytes("UTF-8"));
	}

	public static void write(File file, byte[] bytes) throws IOException {
		_mkParentDirs(file);

		FileOutputStream fos = new FileOutputStream(file);

		try {
			fos.write(bytes);
		}
		finally {
			fos.close();
		}
	}

	/**
	 * 写完并关闭输入流。
	 */
	public static void write(File file, InputStream is) throws IOException {
		_mkParentDirs(file);

		FileOutputStream fos = new FileOutputStream(file);

		try {
			_copy(is, fos);
		}
		finally {
			fos.close();
			is.close();
		}
	}

	private static void _copy(InputStream is, OutputStream os) throws IOException {
		byte[] buffer = new byte[8192];

		int n = 0;

		while ((n = is.read(buffer)) != -1) {
			os.write(buffer, 0, n);
		}
	}

	private static void _mkParentDirs(File file) {
		// The absolute form gives a parent even for a bare name such as "x.txt", whose relative
		// parent would be null.
		File parent = file.getAbsoluteFile().getParentFile();

		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
	}

}
