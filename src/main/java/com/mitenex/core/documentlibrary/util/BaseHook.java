/*
 * Implements the Hook overloads that take no version by calling the versioned forms with an empty
 * version string. getFile is built on getFileAsStream; the versioned stream and path and every
 * other operation are left to subclasses.
 */
package com.mitenex.core.documentlibrary.util;

import com.mitenex.core.documentlibrary.NoSuchFileException;
import com.mitenex.core.exception.SysException;
import com.mitenex.core.file.FileUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 *<div class="zh">
 *		Hook的基类：不带版本号的方法取头版本
 *</div>
 */
public abstract class BaseHook implements Hook {

	public byte[] getFile(String companyId, String folderPath, String fileName)
		throws NoSuchFileException, SysException {

		return getFile(companyId, folderPath, fileName, "");
	}

	public byte[] getFile(String companyId, String folderPath, String fileName, String versionNumber)
		throws NoSuchFileException, SysException {

		// The stream comes from the subclass. The finally closes it even when reading fails, and
		// any IOException is rethrown as the unchecked SysException.
		InputStream is = getFileAsStream(companyId, folderPath, fileName, versionNumber);
		try {
			try {
				return FileUtil.getBytes(is);
			}
			finally {
				is.close();
			}
		}
		catch (IOException ioe) {
			throw new SysException(ioe);
		}
	}

	public InputStream getFileAsStream(String companyId, String folderPath, String fileName)
		throws NoSuchFileException, SysException {

		return getFileAsStream(companyId, folderPath, fileName, "");
	}

	public String getFilePath(String companyId, String folderPath, String fileName)
		throws NoSuchFileException, SysException {

		return getFilePath(companyId, folderPath, fileName, "");
	}

}
