/*
 * Storage contract for the document library. Files are addressed by company id, folder path and
 * file name, optionally with a version number; folders are addressed by company id, parent path
 * and directory name. Missing or already existing targets are reported through the checked NoSuch
 * and Duplicate exceptions, and other failures through SysException.
 */
package com.mitenex.core.documentlibrary.util;

import com.mitenex.core.documentlibrary.DuplicateDirectoryException;
import com.mitenex.core.documentlibrary.DuplicateFileException;
import com.mitenex.core.documentlibrary.NoSuchDirectoryException;
import com.mitenex.core.documentlibrary.NoSuchFileException;
import com.mitenex.core.exception.SysException;

import java.io.InputStream;

/**
 *<div class="zh">
 *		文档库存储接口（由dl.hook.impl指定实现：BaseFileSystemHook、FTPHook）
 *</div>
 */
public interface Hook {

	public void addDirectory(String companyId, String folderPath, String dirName)
		throws DuplicateDirectoryException, SysException;

	public void addFile(String companyId, String folderPath, String fileName, InputStream is)
		throws DuplicateFileException, SysException;

	public void checkRoot(String companyId) throws SysException;

	public void deleteDirectory(String companyId, String folderPath, String dirName)
		throws NoSuchDirectoryException, SysException;

	public void deleteFile(String companyId, String folderPath, String fileName)
		throws NoSuchFileException, SysException;

	public void deleteFile(String companyId, String folderPath, String fileName, String versionNumber)
		throws NoSuchFileException, SysException;

	/**
	 * The read methods with three arguments have no version parameter; BaseHook maps them to the
	 * versioned forms with an empty version.
	 */
	public byte[] getFile(String companyId, String folderPath, String fileName)
		throws NoSuchFileException, SysException;

	public byte[] getFile(String companyId, String folderPath, String fileName, String versionNumber)
		throws NoSuchFileException, SysException;

	public InputStream getFileAsStream(String companyId, String folderPath, String fileName)
		throws NoSuchFileException, SysException;

	public InputStream getFileAsStream(String companyId, String folderPath, String fileName,
			String versionNumber)
		throws NoSuchFileException, SysException;

	public String getFilePath(String companyId, String folderPath, String fileName)
		throws NoSuchFileException, SysException;

	public String getFilePath(String companyId, String folderPath, String fileName, String versionNumber)
		throws NoSuchFileException, SysException;

	public String[] getFileNames(String companyId, String folderPath, String dirName)
		throws NoSuchDirectoryException, SysException;

	public long getFileSize(String companyId, String folderPath, String fileName)
		throws NoSuchFileException, SysException;

	/**
	 * Unlike the other lookups, hasFile declares no NoSuchFileException, so a missing file is
	 * reported through the boolean result instead of being thrown.
	 */
	public boolean hasFile(String companyId, String folderPath, String fileName, String versionNumber)
		throws SysException;

	/**
	 * move takes only a source and a destination directory, with no company id.
	 */
	public void move(String srcDir, String destDir) throws SysException;

	/**
	 * The three updateFile overloads differ only in their parameters. One takes a new folder path;
	 * one takes a version number and a content stream and returns a String; one takes a new file
	 * name and a reindex flag.
	 */
	public void updateFile(String companyId, String folderPath, String newFolderPath, String fileName)
		throws DuplicateFileException, NoSuchFileException, SysException;

	public String updateFile(String companyId, String folderPath, String fileName,
			String versionNumber, InputStream is)
		throws NoSuchFileException, SysException;

	public void updateFile(String companyId, String folderPath, String fileName, String newFileName,
			boolean reindex)
		throws NoSuchFileException, SysException;

}
