/*
 * Packs a directory tree into a ZIP file, walking it depth first and writing one entry for each
 * file and each subdirectory.
 */
package com.mitenex.core.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 *<div class="zh">
 *		ZIP压缩工具类
 *</div>
 */
public class ZipFileUtil {

	/**
	 * 把srcDir目录下的所有文件和子目录压缩到destZip，条目名为相对srcDir的路径
	 */
	public static void zip(String srcDir, String destZip) throws IOException {
		File src = new File(srcDir);
		// The finally closes the stream, so a failure part-way still releases the output file,
		// although that file may be left incomplete.
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(destZip));
		try {
			zip(out, src, "");
		} finally {
			out.close();
		}
	}

	private static void zip(ZipOutputStream out, File dir, String prefix) throws IOException {
		File[] files = dir.listFiles();
		if (files == null) {
			throw new IOException("Not a directory: " + dir.getPath());
		}
		for (File file : files) {
			String name = prefix + file.getName();
			if (file.isDirectory()) {
				// A directory gets its own entry ending in "/", so empty directories survive. For
				// example, src/a/b.txt becomes the entries "a/" and then "a/b.txt".
				out.putNextEntry(new ZipEntry(name + "/"));
				out.closeEntry();
				zip(out, file, name + "/");
			} else {
				out.putNextEntry(new ZipEntry(name));
				InputStream is = new FileInputStream(file);
				try {
					byte[] buf = new byte[8192];
					int n;
					while ((n = is.read(buf)) != -1) {
						out.write(buf, 0, n);
					}
				} finally {
					is.close();
				}
				out.closeEntry();
			}
		}
	}

}
