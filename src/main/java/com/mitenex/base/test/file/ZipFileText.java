/*
 * Test entry point that zips one fixed local directory into a single archive file through
 * ZipFileUtil.zip.
 */
package com.mitenex.base.test.file;

import com.mitenex.core.file.ZipFileUtil;

import java.io.IOException;

public class ZipFileText {
	
	public static void main(String[] args) throws IOException {
		String src = "E:\\workspace\\dev\\data\\data";
		String dest = "E:\\workspace\\dev\\data\\dest.zip";
		ZipFileUtil.zip(src, dest);
	}

}
