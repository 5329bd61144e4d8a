package com.mitenex.core.documentlibrary.util;

import com.mitenex.core.documentlibrary.DuplicateDirectoryException;
import com.mitenex.core.documentlibrary.DuplicateFileException;
import com.mitenex.core.documentlibrary.NoSuchDirectoryException;
import com.mitenex.core.documentlibrary.NoSuchFileException;
import com.mitenex.core.exception.SysException;

import java.io.InputStream;

import sun.net.ftp.FtpClient;

/**
 * File-library hook over FTP, chosen through DLHookFactoryUtil like the other hooks.
 * DocumentLibraryUtil.getDocPath rejects this hook with an InvalidDataException before it asks for
 * a local file path.
 */
public class FTPHook extends BaseHook {

	private FtpClient ftpClient;

	@Override
	public void addDirectory(String companyId, String folderPath, String dirName)
			throws DuplicateDirectoryException, SysException {
	}

	/**
	 * DocumentLibraryUtil.hookAddFileentry calls this only after the file record has been saved by
	 * the remote service.
	 */
	@Override
	public void addFile(String companyId, String folderPath, String fileName,
			InputStream is) throws DuplicateFileException, SysException {
		
	}

	@Override
	public void checkRoot(String companyId) throws SysException {
	}

	@Override
	public void deleteDirectory(String companyId, String folderPath,
			String dirName) throws NoSuchDirectoryException, SysException {
	}

	/**
	 * DocumentLibraryUtil.hookDelFileentry calls this three-argument form before the record is
	 * deleted remotely. If it throws, the record stays.
	 */
	@Override
	public void deleteFile(String companyId, String folderPath, String fileName)
			throws NoSuchFileException, SysException {
	}

	@Override
	public void deleteFile(String companyId, String folderPath,
			String fileName, String versionNumber) throws NoSuchFileException, SysException {
	}

	@Override
	public InputStream getFileAsStream(String companyId, String folderPath,
			String fileName, String versionNumber) throws NoSuchFileException, SysException {
		return null;
	}

	@Override
	public String getFilePath(String companyId, String folderPath,
			String fileName, String versionNumber) throws NoSuchFileException, SysException {
		return null;
	}

	@Override
	public String[] getFileNames(String companyId, String folderPath,
			String dirName) throws NoSuchDirectoryException, SysException {
		return null;
	}

	@Override
	public long getFileSize(String companyId, String folderPath, String fileName)
			throws NoSuchFileException, SysException {
		return 0L;
	}

	@Override
	public boolean hasFile(String companyId, String folderPath,
			String fileName, String versionNumber) throws SysException {

		return false;
	}

	@Override
	public void move(String srcDir, String destDir) throws SysException {
	}

	@Override
	public void updateFile(String companyId, String folderPath,
			String newFolderPath, String fileName)
			throws DuplicateFileException, NoSuchFileException, SysException {
	}

	/**
	 * DocumentLibraryUtil.hookUpdateFileentry stores the returned string as the record's version.
	 */
	@Override
	public String updateFile(String companyId, String folderPath, String fileName,
			String versionNumber, InputStream is) throws NoSuchFileException,
			SysException {
		return null;
	}

	@Override
	public void updateFile(String companyId, String folderPath,
			String fileName, String newFileName, boolean reindex)
			throws NoSuchFileException, SysException {
	}

	private FtpClient getFtp() {
		return this.ftpClient;
	}

}
