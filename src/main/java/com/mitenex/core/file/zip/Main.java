/*
 * Runs an example end to end: it writes one password-protected archive with a single stored entry
 * and one unprotected archive with two stored entries. It then extracts each archive into its own
 * directory.
 */
package com.mitenex.core.file.zip;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Main {
	

	public static void main(String[] arg) {
		
		try {
			ZIPFile zip = new ZIPFile("D:\\test.zip");
			
			Method meth = new Method();
			// 0 = stored (no compression)
			meth.setMethodValue((short) 0);

			// This password must match the one passed to unZip below for the CRC check to succeed.
			FileEntry file = new FileEntry("D:\\text1.txt", "12345", meth);
			zip.AddFile(file);
			zip.CreateZIP();
			ZIPFile zip2 = new ZIPFile("D:\\test2.zip");

			// The same Method object is shared by every entry.
			FileEntry file3 = new FileEntry("D:\\text3.txt", meth);
			FileEntry file4 = new FileEntry("D:\\text4.txt", meth);
			zip2.AddFile(file3);
			zip2.AddFile(file4);
			zip2.CreateZIP();

			UnZip uz = new UnZip("D:\\unzip");
		
			String unZipFileName = "D:\\test.zip";
			try {
				uz.unZip(unZipFileName, "12345");
			} catch (Exception e) {
				e.printStackTrace();
			}

			uz.setDir("D:\\unzip2");
		
			String unZipFileName2 = "D:\\test2.zip";
			uz.unZip(unZipFileName2);
		} catch (IOException ex) {
			Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
		}

	}
}
