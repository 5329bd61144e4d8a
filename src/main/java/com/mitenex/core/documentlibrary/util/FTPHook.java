/*
 * Stores and manages document files on one FTP server through a single FtpClient connection that
 * the instance keeps and getFtp opens on demand. Each public operation turns company, folder path
 * and name into a server path with _getPath, checks existence with a SIZE request (_hasFile) or a
 * change of directory (_isDirectory), and then uploads, downloads, renames or deletes. Every
 * public method is synchronized on the instance, so calls use the one connection and its working
 * directory one at a time. Protocol errors in the existence checks mean "absent", while other
 * failures are wrapped in SysException.
 */
package com.mitenex.core.documentlibrary.util;

import com.mitenex.core.documentlibrary.DuplicateDirectoryException;
import com.mitenex.core.documentlibrary.DuplicateFileException;
import com.mitenex.core.documentlibrary.NoSuchDirectoryException;
import com.mitenex.core.documentlibrary.NoSuchFileException;
import com.mitenex.core.exception.SysException;
import com.mitenex.core.io.unsync.UnsyncByteArrayInputStream;
import com.mitenex.core.io.unsync.UnsyncByteArrayOutputStream;
import com.mitenex.core.props.PropsUtil;
import com.mitenex.core.util.GetterUtil;
import com.mitenex.core.util.StringUtil;
import com.mitenex.core.util.Validator;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import sun.net.ftp.FtpClient;
import sun.net.ftp.FtpDirEntry;
import sun.net.ftp.FtpProtocolException;

/**
 * File-library hook over FTP, chosen through DLHookFactoryUtil like the other hooks.
 * DocumentLibraryUtil.getDocPath rejects this hook with an InvalidDataException before it asks for
 * a local file path.
 * Files are kept on the FTP server named by dl.hook.ftp.host/port/user/password, under
 * dl.hook.ftp.root + "/" + companyId + "/" + folderPath + "/" + fileName, one version per file.
 */
public class FTPHook extends BaseHook {

	/**
	 * Null until first use and after _close; it is assigned only in getFtp and _close.
	 */
	private FtpClient ftpClient;

	@Override
	public synchronized void addDirectory(String companyId, String folderPath, String dirName)
			throws DuplicateDirectoryException, SysException {
		String dir = _getPath(companyId, folderPath, dirName);
		// A directory counts as existing when the server lets the client change into it.
		if (_isDirectory(dir)) {
			throw new DuplicateDirectoryException(dir);
		}
		// _mkdirs creates every missing level, so the parent directories need not exist.
		_mkdirs(dir);
	}

	@Override
	public synchronized void addFile(String companyId, String folderPath, String fileName,
			InputStream is) throws DuplicateFileException, SysException {
		String file = _getPath(companyId, folderPath, fileName);
		// An existing file at the target path is refused, not overwritten; the parent directories
		// are made only after this check.
		if (_hasFile(file)) {
			throw new DuplicateFileException(file);
		}
		// A null name makes _getPath stop at the folder, which gives the directory to create.
		_mkdirs(_getPath(companyId, folderPath, null));
		_put(file, is);
	}

	@Override
	public synchronized void checkRoot(String companyId) throws SysException {
		// Creates root/companyId together with any missing parent directories.
		_mkdirs(_getPath(companyId, null, null));
	}

	@Override
	public synchronized void deleteDirectory(String companyId, String folderPath,
			String dirName) throws NoSuchDirectoryException, SysException {
		String dir = _getPath(companyId, folderPath, dirName);
		if (!_isDirectory(dir)) {
			throw new NoSuchDirectoryException(dir);
		}
		// _deltree empties the directory depth first, because FTP removes only empty directories.
		_deltree(dir);
	}

	@Override
	public synchronized void deleteFile(String companyId, String folderPath, String fileName)
			throws NoSuchFileException, SysException {
		// No versions are kept, so this delegates with a null version, which the other overload
		// ignores.
		deleteFile(companyId, folderPath, fileName, null);
	}

	@Override
	public synchronized void deleteFile(String companyId, String folderPath,
			String fileName, String versionNumber) throws NoSuchFileException, SysException {
		// _checkFile turns a missing file into NoSuchFileException instead of a wrapped protocol
		// error.
		String file = _checkFile(companyId, folderPath, fileName);
		try {
			getFtp().deleteFile(file);
		}
		catch (Exception e) {
			throw _error(e);
		}
	}

	@Override
	public synchronized InputStream getFileAsStream(String companyId, String folderPath,
			String fileName, String versionNumber) throws NoSuchFileException, SysException {
		String file = _checkFile(companyId, folderPath, fileName);
		// The whole file is read here, so the connection is free again when this returns.
		UnsyncByteArrayOutputStream out = new UnsyncByteArrayOutputStream();
		try {
			getFtp().getFile(file, out);
		}
		catch (Exception e) {
			throw _error(e);
		}
		// The caller gets an in-memory copy, so the whole file is held in memory.
		return new UnsyncByteArrayInputStream(out.toByteArray());
	}

	@Override
	public synchronized String getFilePath(String companyId, String folderPath,
			String fileName, String versionNumber) throws NoSuchFileException, SysException {
		// The path on the FTP server: there is no local file.
		return _checkFile(companyId, folderPath, fileName);
	}

	@Override
	public synchronized String[] getFileNames(String companyId, String folderPath,
			String dirName) throws NoSuchDirectoryException, SysException {
		String dir = _getPath(companyId, folderPath, dirName);
		if (!_isDirectory(dir)) {
			throw new NoSuchDirectoryException(dir);
		}
		List<String> names = new ArrayList<String>();
		try {
			Iterator<FtpDirEntry> it = getFtp().listFiles(dir);
			while (it.hasNext()) {
				names.add(it.next().getName());
			}
		}
		catch (Exception e) {
			throw _error(e);
		}
		// Sorting makes the order independent of the order in the server's listing.
		Collections.sort(names);
		// As BaseFileSystemHook: each entry prefixed with dirName only.
		String[] fileNames = new String[names.size()];
		for (int i = 0; i < fileNames.length; i++) {
			// For example, dirName d with entries b.txt and a.txt gives "/d/a.txt" and "/d/b.txt".
			fileNames[i] = "/" + dirName + "/" + names.get(i);
		}
		return fileNames;
	}

	@Override
	public synchronized long getFileSize(String companyId, String folderPath, String fileName)
			throws NoSuchFileException, SysException {
		// No _checkFile call here: the single SIZE request both checks and measures, and a
		// protocol error means there is no such file.
		String file = _getPath(companyId, folderPath, fileName);
		try {
			return getFtp().getSize(file);
		}
		catch (FtpProtocolException e) {
			throw new NoSuchFileException(file);
		}
		catch (Exception e) {
			throw _error(e);
		}
	}

	@Override
	public synchronized boolean hasFile(String companyId, String folderPath,
			String fileName, String versionNumber) throws SysException {

		// The version is ignored, because only one stored copy is checked.
		return _hasFile(_getPath(companyId, folderPath, fileName));
	}

	@Override
	public synchronized void move(String srcDir, String destDir) throws SysException {
		try {
			// The paths are joined to the root as given, without the company segment that _getPath
			// adds, and no directories are created for destDir.
			getFtp().rename(_ROOT + "/" + srcDir, _ROOT + "/" + destDir);
		}
		catch (Exception e) {
			throw _error(e);
		}
	}

	@Override
	public synchronized void updateFile(String companyId, String folderPath,
			String newFolderPath, String fileName)
			throws DuplicateFileException, NoSuchFileException, SysException {
		// Moves the file to another folder of the same company: the source must exist, the target
		// must not, and the target folder is created before the rename.
		String file = _checkFile(companyId, folderPath, fileName);
		String newFile = _getPath(companyId, newFolderPath, fileName);
		if (_hasFile(newFile)) {
			throw new DuplicateFileException(newFile);
		}
		_mkdirs(_getPath(companyId, newFolderPath, null));
		try {
			getFtp().rename(file, newFile);
		}
		catch (Exception e) {
			throw _error(e);
		}
	}

	@Override
	public synchronized String updateFile(String companyId, String folderPath, String fileName,
			String versionNumber, InputStream is) throws NoSuchFileException,
			SysException {
		// Overwrites the file and keeps the version number, as BaseFileSystemHook does.
		_put(_checkFile(companyId, folderPath, fileName), is);
		return versionNumber;
	}

	@Override
	public synchronized void updateFile(String companyId, String folderPath,
			String fileName, String newFileName, boolean reindex)
			throws NoSuchFileException, SysException {
		// The file is renamed within its folder, and reindex has no effect here.
		String file = _checkFile(companyId, folderPath, fileName);
		try {
			getFtp().rename(file, _getPath(companyId, folderPath, newFileName));
		}
		catch (Exception e) {
			throw _error(e);
		}
	}

	/**
	 * Logs in on first use, and again when the server has dropped the connection (NOOP fails).
	 */
	private synchronized FtpClient getFtp() throws FtpProtocolException, IOException {
		// A failed NOOP drops the stale client, so the block below reconnects within the same
		// call.
		if (ftpClient != null) {
			try {
				ftpClient.noop();
			}
			catch (Exception e) {
				_close();
			}
		}
		if (ftpClient == null) {
			FtpClient ftp = FtpClient.create();
			// The port falls back to the client's default port when the property does not give
			// one.
			ftp.connect(new InetSocketAddress(PropsUtil.get("dl.hook.ftp.host"),
				GetterUtil.getInteger(PropsUtil.get("dl.hook.ftp.port"), FtpClient.defaultPort())));
			try {
				ftp.login(PropsUtil.get("dl.hook.ftp.user"),
					GetterUtil.getString(PropsUtil.get("dl.hook.ftp.password")).toCharArray());
				// Binary mode transfers file bytes unchanged, which ASCII mode would not do for
				// line endings.
				ftp.setBinaryType();
			}
			catch (FtpProtocolException e) {
				// On a failed login the connection is closed and ftpClient stays null, so the next
				// call tries again.
				ftp.close();
				throw e;
			}
			// The client is stored only after a successful login.
			ftpClient = ftp;
		}
		return this.ftpClient;
	}

	private void _close() {
		try {
			// Errors on close are ignored because the client is discarded anyway.
			ftpClient.close();
		}
		catch (IOException e) {
		}
		ftpClient = null;
	}

	private SysException _error(Exception e) {
		return new SysException(e);
	}

	/**
	 * root/companyId/folderPath segments/name; empty segments are skipped.
	 */
	private String _getPath(String companyId, String folderPath, String name) {
		// Example: root "/dl", company C1, folder path "a//b/" and name f.txt give
		// "/dl/C1/a/b/f.txt".
		StringBuilder sb = new StringBuilder(_ROOT).append("/").append(companyId);
		if (Validator.isNotNull(folderPath)) {
			String[] dirNames = StringUtil.split(folderPath, "/");
			for (int i = 0; i < dirNames.length; i++) {
				if (Validator.isNotNull(dirNames[i])) {
					sb.append("/").append(dirNames[i]);
				}
			}
		}
		if (Validator.isNotNull(name)) {
			sb.append("/").append(name);
		}
		return sb.toString();
	}

	private String _checkFile(String companyId, String folderPath, String fileName)
			throws NoSuchFileException {
		String file = _getPath(companyId, folderPath, fileName);
		if (!_hasFile(file)) {
			throw new NoSuchFileException(file);
		}
		return file;
	}

	private synchronized boolean _hasFile(String file) {
		try {
			// SIZE serves as the existence test: a reply the client treats as a protocol error
			// means there is no file, while I/O failures are not taken as absence.
			getFtp().getSize(file);
			return true;
		}
		catch (FtpProtocolException e) {
			return false;
		}
		catch (IOException e) {
			throw _error(e);
		}
	}

	private synchronized boolean _isDirectory(String dir) {
		try {
			// This changes the session's working directory as a side effect, which is why callers
			// are synchronized and _deltree moves to "/" before removing.
			getFtp().changeDirectory(dir);
			return true;
		}
		catch (FtpProtocolException e) {
			return false;
		}
		catch (IOException e) {
			throw _error(e);
		}
	}

	private synchronized void _mkdirs(String dir) {
		String path = "";
		// Builds /a, then /a/b and so on, and makes each level the server will not change into;
		// for example "/dl/C1/x" checks /dl, /dl/C1 and /dl/C1/x.
		String[] dirNames = StringUtil.split(dir, "/");
		for (int i = 0; i < dirNames.length; i++) {
			if (Validator.isNull(dirNames[i])) {
				continue;
			}
			path = path + "/" + dirNames[i];
			if (!_isDirectory(path)) {
				try {
					getFtp().makeDirectory(path);
				}
				catch (Exception e) {
					throw _error(e);
				}
			}
		}
	}

	private synchronized void _put(String file, InputStream is) {
		try {
			// updateFile uses this call to overwrite an existing file in place.
			getFtp().putFile(file, is);
		}
		catch (Exception e) {
			throw _error(e);
		}
	}

	private synchronized void _deltree(String dir) {
		try {
			// The listing is read completely before anything is deleted, because the deletes need
			// the same connection.
			List<FtpDirEntry> entries = new ArrayList<FtpDirEntry>();
			Iterator<FtpDirEntry> it = getFtp().listFiles(dir);
			while (it.hasNext()) {
				entries.add(it.next());
			}
			for (FtpDirEntry entry : entries) {
				if (entry.getType() == FtpDirEntry.Type.DIR) {
					// Subdirectories are emptied and removed before this directory is removed.
					_deltree(dir + "/" + entry.getName());
				}
				else {
					getFtp().deleteFile(dir + "/" + entry.getName());
				}
			}
			// a server may not remove its working directory
			getFtp().changeDirectory("/");
			getFtp().removeDirectory(dir);
		}
		catch (Exception e) {
			throw _error(e);
		}
	}

	/**
	 * The root is empty by default, and then paths start with "/" followed by the company code.
	 */
	private static final String _ROOT = PropsUtil.get("dl.hook.ftp.root", "");

}
