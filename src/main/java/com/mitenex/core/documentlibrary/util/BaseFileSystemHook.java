/*
 * Stores document library files on the local disk, under a root directory set by the
 * dl.hook.file.system.root.dir property, with one directory per company and one nested directory
 * per folder path segment. Every path is built through getRepositoryDir and then getFileNameDir,
 * and _checkInside checks each step, so a name that resolves outside its base raises
 * IllegalArgumentException. Version numbers are accepted but ignored, because every version maps
 * to the same single file and the head version is always "1.0". Resolving a path creates any
 * missing company and folder directories, even for read and delete calls.
 */
package com.mitenex.core.documentlibrary.util;

import com.mitenex.core.documentlibrary.DuplicateDirectoryException;
import com.mitenex.core.documentlibrary.DuplicateFileException;
import com.mitenex.core.documentlibrary.NoSuchDirectoryException;
import com.mitenex.core.documentlibrary.NoSuchFileException;
import com.mitenex.core.exception.SysException;
import com.mitenex.core.file.FileUtil;
import com.mitenex.core.props.PropsUtil;
import com.mitenex.core.util.StringUtil;
import com.mitenex.core.util.Validator;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class BaseFileSystemHook extends BaseHook {

	/**
	 * The _rootDir field is assigned before this body runs, so it already holds the configured
	 * path here.
	 */
	public BaseFileSystemHook() {
		if (!_rootDir.exists()) {
			_rootDir.mkdirs();
		}
	}
	
	@Override
	public void addDirectory(String companyId, String folderPath, String dirName) throws DuplicateDirectoryException {
		File dirNameDir = getDirNameDir(companyId, folderPath, dirName);

		if (dirNameDir.exists()) {
			throw new DuplicateDirectoryException(dirNameDir.getPath());
		}

		// The parent company and folder directories already exist, because getRepositoryDir
		// created them while the path was resolved.
		dirNameDir.mkdirs();
	}
	
	@Override
	public void addFile(String companyId, String folderPath, String fileName, InputStream is)
		throws DuplicateFileException, SysException {

		try {
			// The version is ignored, so any existing entry with this name counts as a duplicate.
			File fileNameVersionFile = getFileNameVersionFile(
				companyId, folderPath, fileName, "1.0");

			if (fileNameVersionFile.exists()) {
				throw new DuplicateFileException(
					fileNameVersionFile.getPath());
			}
			else {
				FileUtil.write(fileNameVersionFile, is);
			}
		}
		catch (IOException ioe) {
			throw new SysException(ioe);
		}
	}
	@Override
	public void checkRoot(String companyId) {
		
	}
	
	@Override
	public void deleteDirectory(String companyId, String folderPath, String dirName)
		throws NoSuchDirectoryException {

		File dirNameDir = getDirNameDir(companyId, folderPath, dirName);

		if (!dirNameDir.exists()) {
			throw new NoSuchDirectoryException(dirNameDir.getPath());
		}

		// Removes the directory together with everything inside it.
		FileUtil.deltree(dirNameDir);
	}
	
	@Override
	public void deleteFile(String companyId, String folderPath, String fileName)
		throws NoSuchFileException {

		// Versions share one path, so deleting by name and deleting by version reach the same
		// file.
		File fileNameDir = getFileNameDir(companyId, folderPath, fileName);

		if (!fileNameDir.exists()) {
			throw new NoSuchFileException(fileNameDir.getPath());
		}

			FileUtil.delete(fileNameDir);
	}
	@Override
	public void deleteFile(
			String companyId, String folderPath, String fileName, String versionNumber)
		throws NoSuchFileException {

		File fileNameVersionFile = getFileNameVersionFile(
			companyId, folderPath, fileName, versionNumber);

		if (!fileNameVersionFile.exists()) {
			throw new NoSuchFileException(fileNameVersionFile.getPath());
		}

			fileNameVersionFile.delete();
	}
	
	
	@Override
	public InputStream getFileAsStream(
			String companyId, String folderPath, String fileName, String versionNumber)
		throws NoSuchFileException, SysException {

		try {
			// When Validator.isNull holds for the version, the head version "1.0" is used; the
			// resolved path is the same either way.
			if (Validator.isNull(versionNumber)) {
				versionNumber = getHeadVersionNumber(companyId, folderPath, fileName);
			}

			File fileNameVersionFile = getFileNameVersionFile(
				companyId, folderPath, fileName, versionNumber);

			if (fileNameVersionFile.exists()) {
				// The caller owns the returned stream and must close it.
				return new FileInputStream(fileNameVersionFile);
			}
			else {
				throw new NoSuchFileException(fileNameVersionFile.getPath());
			}
		}
		catch (IOException ioe) {
			throw new SysException(ioe);
		}
	}
	@Override
	public String getFilePath(
			String companyId, String folderPath, String fileName, String versionNumber)
		throws NoSuchFileException {

		if (Validator.isNull(versionNumber)) {
			versionNumber = getHeadVersionNumber(companyId, folderPath, fileName);
		}

		File fileNameVersionFile = getFileNameVersionFile(
			companyId, folderPath, fileName, versionNumber);

		if (fileNameVersionFile.exists()) {
			return fileNameVersionFile.getAbsolutePath();
		}
		else {
			throw new NoSuchFileException(fileNameVersionFile.getPath());
		}
	}
	

	@Override
	public String[] getFileNames(String companyId, String folderPath, String dirName)
		throws NoSuchDirectoryException {
		File dirNameDir = getDirNameDir(companyId, folderPath, dirName);

		if (!dirNameDir.exists()) {
			throw new NoSuchDirectoryException(dirNameDir.getPath());
		}

		// Lists files and subdirectories alike, sorted in natural string order; for dirName "docs"
		// with entries b.txt and a.txt the result is "/docs/a.txt", "/docs/b.txt", prefixed by
		// dirName only and not by folderPath.
		String[] fileNames = dirNameDir.list();

		Arrays.sort(fileNames);

		for (int i = 0; i < fileNames.length; i++) {
			fileNames[i] = new StringBuilder("/").append(dirName).append("/").append(fileNames[i]).toString();
		}

		return fileNames;
	}
	
	@Override
	public long getFileSize(String companyId, String folderPath, String fileName)
		throws NoSuchFileException {

			// The head version is always "1.0", so this is the length in bytes of the single
			// stored entry.
			String versionNumber = getHeadVersionNumber(companyId, folderPath, fileName);

			File fileNameVersionFile = getFileNameVersionFile(
				companyId, folderPath, fileName, versionNumber);

			if (fileNameVersionFile.exists()) {
				return fileNameVersionFile.length();
			}
			else {
				throw new NoSuchFileException(fileNameVersionFile.getPath());
			}
	}
	
	@Override
	public boolean hasFile(
			String companyId, String folderPath, String fileName, String versionNumber) {

		// Returns true for anything at that name, including a directory, whatever version is
		// given.
		File fileNameVersionFile = getFileNameVersionFile(
			companyId, folderPath, fileName, versionNumber);

		if (fileNameVersionFile.exists()) {
			return true;
		}

		return false;
	}
	@Override
	public void move(String srcDir, String destDir) {
		
	}
	@Override
	public void updateFile(String companyId, String folderPath, String newFolderPath, String fileName) {

		// Moves the entry to another folder by copying it and then deleting the source; the target
		// folder directories are created while the new path is resolved.
		File fileNameDir = getFileNameDir(companyId, folderPath, fileName);

		File newFileNameDir = getFileNameDir(companyId, newFolderPath, fileName);

		FileUtil.copyFile(fileNameDir,newFileNameDir);
		FileUtil.deltree(fileNameDir);
	}
	
	@Override
	public String updateFile(
			String companyId, String folderPath, String fileName, String versionNumber,
			InputStream is)
		throws NoSuchFileException, SysException {

		try {
			File fileNameVersionFile = getFileNameVersionFile(
				companyId, folderPath, fileName, versionNumber);

			if (fileNameVersionFile.exists()) {
				// Overwrites the stored content in place and returns the caller's version number
				// unchanged.
				FileUtil.write(fileNameVersionFile, is);

				return versionNumber;
			}
			else {
				throw new NoSuchFileException(fileNameVersionFile.getPath());
			}
		}
		catch (IOException ioe) {
			throw new SysException(ioe);
		}
	}
	
	@Override
	public void updateFile(String companyId, String folderPath, String fileName,
			String newFileName, boolean reindex) {

		// Renames within the same folder, again by copying first and deleting the source
		// afterwards.
		File fileNameDir = getFileNameDir(companyId, folderPath, fileName);

		File newFileNameDir = getFileNameDir(companyId, folderPath, newFileName);

		FileUtil.copyFile(fileNameDir,newFileNameDir);
		FileUtil.deltree(fileNameDir);
	}
	
	protected File getCompanyDir(String companyId) {
		// With root /data/dl and companyId "10" this gives /data/dl/10; a companyId such as "../x"
		// resolves outside the root and is rejected.
		File companyDir = _checkInside(
			_rootDir, new File(_rootDir + "/" + companyId));

		if (!companyDir.exists()) {
			companyDir.mkdirs();
		}

		return companyDir;
	}

	protected File getDirNameDir(
			String companyId, String folderPath, String dirName) {

		// Directories and files share one path scheme, so a directory name resolves exactly like a
		// file name.
		return getFileNameDir(companyId, folderPath, dirName);
	}

	protected File getFileNameDir(
			String companyId, String folderPath, String fileName) {

		File repositoryDir = getRepositoryDir(companyId, folderPath);

		// A fileName that resolves above the folder directory, for example through "..", is
		// rejected here.
		return _checkInside(
			repositoryDir, new File(repositoryDir + "/" + fileName));
	}

	// Versions are not kept apart: every version maps to the file itself.
	protected File getFileNameVersionFile(
			String companyId, String folderPath, String fileName, String version) {

		return getFileNameDir(companyId, folderPath, fileName);
	}

	protected String getHeadVersionNumber(
			String companyId, String folderPath, String fileName) {

		return "1.0";
	}

	protected File getRepositoryDir(String companyId, String folderPath) {
		File companyDir = getCompanyDir(companyId);

		File repositoryDir = companyDir;

		// For company "10" and folderPath "a/b" the result is root/10/a/b, and a and b are created
		// when missing; segments that fail Validator.isNotNull are skipped.
		String[] dirNameArray = StringUtil.split(folderPath, "/");

		for (int i = 0; i < dirNameArray.length; i++) {
			if (Validator.isNotNull(dirNameArray[i])) {
				// Each step is checked against the company directory rather than the previous
				// segment, so a ".." segment is allowed as long as the result stays within the
				// company.
				repositoryDir = _checkInside(companyDir, new File(
					repositoryDir + "/" + dirNameArray[i]));
				if (!repositoryDir.exists()) {
					repositoryDir.mkdirs();
				}
			}
		}
		
		return repositoryDir;
	}

	private File _checkInside(File baseDir, File file) {
		try {
			// Canonical paths resolve ".", ".." and symbolic links before the comparison.
			String basePath = baseDir.getCanonicalPath();
			String filePath = file.getCanonicalPath();
			// The trailing separator stops a sibling such as /data/dl10 from passing as being
			// inside /data/dl1.
			String prefix = basePath.endsWith(File.separator) ?
				basePath : basePath + File.separator;

			// Equality is allowed because the file may be the base itself, for example when the
			// folder path adds no segment.
			if (!filePath.equals(basePath) && !filePath.startsWith(prefix)) {
				throw new IllegalArgumentException(file.getPath());
			}
		}
		catch (IOException ioe) {
			throw new IllegalArgumentException(file.getPath(), ioe);
		}

		return file;
	}

	/**
	 * Read once when the class is loaded and shared by all instances.
	 */
	private static final String _ROOT_DIR = PropsUtil.get(
		"dl.hook.file.system.root.dir");

	private File _rootDir = new File(_ROOT_DIR);


}
