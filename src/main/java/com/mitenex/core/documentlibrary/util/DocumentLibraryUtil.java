/*
 * Static helpers that keep file-entry and folder records, held by remote services reached through
 * FileentryServiceRemoteFactory and FolderServiceRemoteFactory, in step with stored file bytes
 * handled by the Hook that DLHookFactoryUtil.getInstance returns. Adding saves the record first
 * and then the bytes, while updating and deleting touch the stored file first and then the record.
 * Every storage call locates a file by company code, a folder path that getFoldersCrumbs builds
 * from folder codes, and a name from hookGetFileName whose form depends on the hook type and a
 * property. Company and user defaults come from PrincipalThreadLocal for the calling thread, and
 * getSysFolderByClass finds or creates a chain of system folders under the company root.
 */
package com.mitenex.core.documentlibrary.util;

import com.mitenex.core.documentlibrary.DuplicateFileException;
import com.mitenex.core.documentlibrary.NoSuchFileException;
import com.mitenex.core.exception.InvalidDataException;
import com.mitenex.core.file.FileUtil;
import com.mitenex.core.http.DneHttpException;
import com.mitenex.core.http.DneHttpResponse;
import com.mitenex.core.io.unsync.UnsyncByteArrayInputStream;
import com.mitenex.core.log.Log;
import com.mitenex.core.log.LogFactoryUtil;
import com.mitenex.core.props.PropsValues;
import com.mitenex.core.security.auth.PrincipalThreadLocal;
import com.mitenex.core.util.Validator;
import com.mitenex.remote.FileentryHttpInfo;
import com.mitenex.remote.FileentryServiceRemoteFactory;
import com.mitenex.remote.FolderHttpInfo;
import com.mitenex.remote.FolderServiceRemoteFactory;

import java.io.InputStream;
import java.util.Date;
import java.util.List;

public class DocumentLibraryUtil {
	
	private static final Log _log = LogFactoryUtil.getLog(DocumentLibraryUtil.class);
	
	/**
	 * 根据fileId获取fileentry信息
	 * @param id fileId 
	 * @return fileentry的httpinfo
	 */
	public static FileentryHttpInfo getFileEntryByKey(String id){
		// The remote response is unwrapped directly and its error field is not inspected.
		return FileentryServiceRemoteFactory.getFileentryByKey(id).getHttpInfo();
	}
	
	/**
	 * 给文件增加一次阅读次数
	 * @param fileId
	 * @return FileentryHttpInfo
	 */
	public static FileentryHttpInfo addReadCount(String fileId){
		// The count is kept by the remote service, and the updated entry is taken from its
		// response without checking the error field.
		return FileentryServiceRemoteFactory.addReadCount(fileId).getHttpInfo();
	}
	
	/**
	 * 完成给filed表增加item的功能，同时在DL中增加相应的内容
	 * @param fileentry 文件内容
	 * @param is 文件相应的流
	 * @return
	 * @throws DuplicateFileException
	 * @throws InvalidDataException
	 */
	public static FileentryHttpInfo addFileentry(FileentryHttpInfo fileentry,InputStream is) throws DuplicateFileException, InvalidDataException{
		//设置公司编码和上传用户编码如果没有设置的话
		fileentry.setCompanyCode(PrincipalThreadLocal.getCompany());
		// The company code is always overwritten from the thread's principal, but the user code is
		// filled only when blank, so a caller may set another user but not another company.
		if (Validator.isNull(fileentry.getUserCode())) fileentry.setUserCode(PrincipalThreadLocal.getName());
		//版本号
		fileentry.setVersion("1.0");
		//进行数据库存储
		DneHttpResponse<FileentryHttpInfo> response = FileentryServiceRemoteFactory.addFileentry(fileentry);
		// A remote error stops the method before any bytes are stored, and the service's error
		// code travels in the exception.
		if(response.getError()!=null){
			_log.error(response.getError());
			throw new InvalidDataException(response.getError().getErrorCode());
		}
		// From here on the service's copy of the record is used, so the storage path and name come
		// from the stored record rather than from the caller's object.
		fileentry = response.getHttpInfo();
		// A DuplicateFileException or InvalidDataException from the store reaches the caller after
		// the record above has already been saved.
		hookAddFileentry(fileentry,is);
		return fileentry;
	}
	
	/**
	 * 更新文件内容
	 * @param fileentry 文件内容
	 * @param is 文件流
	 * @return
	 * @throws NoSuchFileException
	 * @throws InvalidDataException
	 */
	public static FileentryHttpInfo updateFileentry(FileentryHttpInfo fileentry,InputStream is) throws NoSuchFileException, InvalidDataException{
		//进行文件存储
		String version = hookUpdateFileentry(fileentry, is);
		// hookUpdateFileentry returns the version to record, which is either the hook's result or
		// "1.0" when the file had to be newly added, and it is written into the entry before the
		// remote update.
		fileentry.setVersion(version);
		//进行数据库存储
		DneHttpResponse<FileentryHttpInfo> response = FileentryServiceRemoteFactory.updateFileentry(fileentry);
		// When this error occurs the stored bytes have already been replaced; the error code is
		// passed on in an InvalidDataException.
		if(response.getError()!=null){
			_log.error(response.getError());
			throw new InvalidDataException(response.getError().getErrorCode());
		}
		return response.getHttpInfo();
	}
	
	/**	
	 * 删除文件内容
	 * @param fileentry 文件内容
	 * @return
	 * @throws NoSuchFileException
	 * @throws InvalidDataException
	 */
	public static FileentryHttpInfo deleteFileentry(FileentryHttpInfo fileentry) throws NoSuchFileException, InvalidDataException{
		// The stored file is removed first, so a missing file (NoSuchFileException) ends the
		// method before the record is deleted.
		hookDelFileentry(fileentry);
		DneHttpResponse<FileentryHttpInfo> response = FileentryServiceRemoteFactory.deleteFileentry(fileentry);
		if(response.getError()!=null){
			_log.error(response.getError());
			throw new InvalidDataException(response.getError().getErrorCode());
		}
		return response.getHttpInfo();
	}
	
	/**
	 * 获取系统的文件名，当是BaseFileSystemHook且配置显示文件名时文件名即是参数文件的名称，
	 * BaseFileSystemHook未配置显示文件名时是fileCode加扩展名，否则是用fileCode
	 * @param file
	 * @return
	 * @throws InvalidDataException 当所需的name或fileCode属性为空
	 */
	public static String hookGetFileName(FileentryHttpInfo  file) throws InvalidDataException{
		// Take file code 42 and name a.txt: with BaseFileSystemHook and the show-name property on,
		// the result is "a.txt"; with the property off it is "42" plus a dot and FileUtil's
		// extension of a.txt; with any other hook it is "42".
		Hook hook = DLHookFactoryUtil.getInstance();
		if (hook instanceof BaseFileSystemHook) {
			if(PropsValues.DL_HOOK_BASE_FILE_SYSTEM_SHOW_FILE_NAME){
				// The name is tested with Validator.isNull, but the file-code branches below test
				// only for null.
				if(Validator.isNull(file.getName())){
					_log.error("Fileentry name cound't null!");
					throw new InvalidDataException();
				}
				return file.getName();
			}else{
				if(file.getFileCode()==null){
					_log.error("Fileentry key cound't null!");
					throw new InvalidDataException();
				}
				return file.getFileCode()+"."+FileUtil.getExtension(file.getName());
			}
		}else{
			if(file.getFileCode()==null){
				_log.error("Fileentry key cound't null!");
				throw new InvalidDataException();
			}
			return file.getFileCode().toString();
		}
	}
	
	/**
	 * 删除一条文件记录
	 * @param file
	 * @throws NoSuchFileException
	 * @throws InvalidDataException
	 */
	public static void hookDelFileentry(FileentryHttpInfo file) throws NoSuchFileException, InvalidDataException{
		// The name and folder path are resolved the same way as on add and update, which is how
		// the hook finds the file written earlier; changing the show-name property in between
		// changes the resolved name.
		String fileName = hookGetFileName(file);
		Hook hook = DLHookFactoryUtil.getInstance();
		String folderPath = getFoldersCrumbs(file.getFolderCode());
		// The entry's own company code is used, not the thread's company, so the path matches the
		// one set when addFileentry stored the record.
		hook.deleteFile(file.getCompanyCode(), folderPath, fileName);
	}
	
	/**
	 * 添加一条文件记录
	 * @param file
	 * @param con
	 * @throws DuplicateFileException
	 * @throws InvalidDataException
	 */
	@Deprecated
	public static void hookAddFileentry(FileentryHttpInfo file,byte[] con) throws DuplicateFileException, InvalidDataException{
		// Wraps the bytes so that this byte-array form goes through the stream overload.
		InputStream is = new UnsyncByteArrayInputStream(con);
		hookAddFileentry(file, is);
	}
	
	/**
	 * 添加一条文件记录
	 * @param file
	 * @param is
	 * @throws DuplicateFileException
	 * @throws InvalidDataException
	 */
	public static void hookAddFileentry(FileentryHttpInfo file,InputStream is) throws DuplicateFileException, InvalidDataException{
		String fileName = hookGetFileName(file);
		Hook hook = DLHookFactoryUtil.getInstance();
		String folderPath = getFoldersCrumbs(file.getFolderCode());
		hook.addFile(file.getCompanyCode(), folderPath, fileName, is);
	}
	
	/**
	 * 更新文件内容记录
	 * @param file
	 * @param con
	 * @return
	 * @throws NoSuchFileException
	 * @throws InvalidDataException
	 */
	@Deprecated
	public static String hookUpdateFileentry(FileentryHttpInfo file,byte[] con) throws NoSuchFileException, InvalidDataException{
		InputStream is = new UnsyncByteArrayInputStream(con);
		return hookUpdateFileentry(file, is);
	}
	
	/**
	 * 更新文件内容记录
	 * @param file
	 * @param is
	 * @return
	 * @throws NoSuchFileException
	 * @throws InvalidDataException
	 */
	public static String hookUpdateFileentry(FileentryHttpInfo file,InputStream is) throws NoSuchFileException, InvalidDataException{
		String fileName = hookGetFileName(file);
		Hook hook = DLHookFactoryUtil.getInstance();
		String folderPath = getFoldersCrumbs(file.getFolderCode());
		try {
			// The hook receives the entry's current version, and its return value becomes the
			// version that updateFileentry stores.
			return hook.updateFile(file.getCompanyCode(), folderPath, fileName, file.getVersion(), is);
		} catch (NoSuchFileException e) {
			// Only BaseFileSystemHook gets the add fallback; with other hooks a missing file ends
			// the update with the original exception.
			if (hook instanceof BaseFileSystemHook) {
				// 当Hook为BaseFileSystemHook对于以前没有直接上传文件找不到文件的，直接添加
				try {
					hook.addFile(file.getCompanyCode(), folderPath, fileName, is);
					// 得到文件版本号
					return "1.0";
				} catch (DuplicateFileException e1) {
				}
			}
			// Reached for other hooks and when the fallback add reports a duplicate; the original
			// NoSuchFileException is rethrown, not the DuplicateFileException.
			throw e;
		}
	}
	
	/**
	 * 工具方法：创建/获取固定类别的folder
	 * @param className
	 * @return
	 */
	public static FolderHttpInfo getSysFolderByClass(String className,String... names){
		// Walks the chain root/className/names[0]/…, one level per argument. For example,
		// ("Report", "x", "y") looks up Report under the root, then x under Report, then y under
		// x, creates each missing one as a TYPE_SYS folder at its parent's level plus one, and
		// returns y. Any remote error or failed creation returns null instead of throwing.
		FolderHttpInfo root = getRoot();
		_log.debug(className + "'s root folderId : " + root.getFolderCode());
		DneHttpResponse<FolderHttpInfo> response =  FolderServiceRemoteFactory.getFolderByP_N(root.getFolderCode(), className);
		if(response.getError()!=null){
			_log.error(response.getError());
			return null;
		}
		FolderHttpInfo folder = response.getHttpInfo();
		// A null payload without an error means no folder of that name exists under the parent,
		// which is the cue to create one.
		if(folder==null){
			folder = new FolderHttpInfo();
			folder.setCreatedate(new Date());
			folder.setName(className);
			folder.setParentCode(root.getFolderCode());
			folder.setPriorty(1);
			folder.setType(FolderHttpInfo.TYPE_SYS);
			folder.setLevel(root.getLevel() + 1);
			folder.setCompanyCode(PrincipalThreadLocal.getCompany());
			try {
				response = FolderServiceRemoteFactory.addFolder(folder);
				if(response.getError()!=null){
					// Service errors are turned into an exception so that the catch below treats
					// them like transport failures, by logging and returning null.
					throw new DneHttpException(response.getError());
				}
				folder = response.getHttpInfo();
				_log.debug(className + " folder is not exist, new folderId "
						+ folder.getFolderCode());
			} catch (Exception e) {
				_log.error(className + "-> getSysFolderByClass error:", e);
				return null;
			}
		}
		
		_log.debug(className + " folderId "
				+ folder.getFolderCode());
		// With no names the class folder itself is the result, because the loop would otherwise
		// leave child null.
		if (names.length<1) {
			return folder;
		}
		FolderHttpInfo child = null;
		for (int i = 0; i < names.length; i++) {
			response = FolderServiceRemoteFactory.getFolderByP_N(folder.getFolderCode(), names[i]);
			if(response.getError()!=null){
				_log.error(response.getError());
				return null;
			}
			child = response.getHttpInfo();
			if(child==null){
				child = new FolderHttpInfo();
				child.setCreatedate(new Date());
				child.setName(names[i]);
				child.setParentCode(folder.getFolderCode());
				child.setPriorty(1);
				child.setType(FolderHttpInfo.TYPE_SYS);
				child.setLevel(folder.getLevel() + 1);
				child.setCompanyCode(PrincipalThreadLocal.getCompany());
				try {
					response = FolderServiceRemoteFactory.addFolder(child);
					if(response.getError()!=null){
						throw new DneHttpException(response.getError());
					}
					child = response.getHttpInfo();
					_log.debug(names[i] + " folder is not exist, new folderId "
							+ child.getFolderCode());
				} catch (Exception e) {
					_log.error(names[i] + "-> getSysFolderByClass error:", e);
					return null;
				}
			}
			// Each found or created child becomes the parent for the next name.
			folder = child;
			_log.debug(names[i] + " folderId "
					+ folder.getFolderCode());
		}
		// After the loop child and folder are the same folder, the deepest one in the chain.
		return child;
	}
	

	/**
	 * 使用fileId获取一个文件的访问路径，以DOC_SERVER_URL为前缀
	 * 当HOOK是BaseFileSystemHook返回根URL下的文件路径
	 * 其他情况返回/doc?id=形式的路径
	 * @param docId
	 * @return
	 * @throws InvalidDataException 
	 */
	public static String getDocUrl(String docId) throws InvalidDataException{
		// Example with BaseFileSystemHook, DOC_SERVER_URL S, root URL r, company C1, folder codes
		// f1 and f2, and stored name n: the result is "S/r/C1/f1/f2/n". Other hooks give
		// "S/doc?id=" followed by docId.
		StringBuffer buf = new StringBuffer();
		String contextPath = "";
		if("".equals(PropsValues.DOC_SERVER_URL)){
			contextPath = "";
		}else{
			contextPath = PropsValues.DOC_SERVER_URL;
		}
		buf.append(contextPath);
		DneHttpResponse<FileentryHttpInfo> response = FileentryServiceRemoteFactory.getFileentryByKey(docId);
		if(response.getError()!=null){
			_log.error(response.getError());
			throw new InvalidDataException(response.getError().getErrorCode());
		}
		FileentryHttpInfo file = response.getHttpInfo();
		// An entry that is absent without a service error is reported as "File not exists" instead
		// of failing later on a null file.
		if (Validator.isNull(file)) {
			throw new InvalidDataException("File not exists");
		}
		String companyId = file.getCompanyCode();
		Hook hook = DLHookFactoryUtil.getInstance();
		if (hook instanceof BaseFileSystemHook) {
			// Folder codes, not folder names, form the middle of the URL, matching the path that
			// the hook writes to.
			buf.append("/"+ PropsValues.DL_HOOK_BASE_FILE_SYSTEM_ROOT_URL +"/" + companyId + "/" + getFoldersCrumbs(file.getFolderCode()) + "/" + hookGetFileName(file));
		}else{
			buf.append("/doc?id=" + docId);
		}
		return buf.toString();
	}

	/**
	 * getFoldersCrumbs 获取folders的面包屑（path）
	 * 
	 * @param folderId
	 * @return
	 */
	public static String getFoldersCrumbs(String folderId) {
		// Joins the folder codes from the service's crumb list with "/" in list order: codes A, B,
		// C give "A/B/C", one folder gives "A", and an empty list gives "". The result is the
		// folderPath given to every hook call in this class.
		List<FolderHttpInfo> folders = FolderServiceRemoteFactory.getFolderCurmbs(folderId).getHttpInfoList();
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < folders.size(); i++) {
			FolderHttpInfo child = folders.get(i);
			// The separator goes before every element except the first, so the result has no
			// leading or trailing slash.
			if (i > 0) {
				buf.append("/");
			}
			buf.append(child.getFolderCode());
		}
		return buf.toString();
	}
	
	/**
	 * 使用fileId获取一个文件的目录路径（绝对路径）
	 * 当docId为空或DOC_SERVER_URL不为空返回null
	 * 当HOOK是FTPHook直接返回Exception
	 * 其他情况返回HOOK给出的文件路径
	 * @param docId
	 * @return
	 * @throws InvalidDataException 
	 */
	public static String getDocPath(String docId) throws InvalidDataException {
		if(Validator.isNull(docId))return null;
		if(!"".equals(PropsValues.DOC_SERVER_URL))return null;
		DneHttpResponse<FileentryHttpInfo> response = FileentryServiceRemoteFactory.getFileentryByKey(docId);
		if(response.getError()!=null){
			_log.error(response.getError());
			throw new InvalidDataException(response.getError().getErrorCode());
		}
		FileentryHttpInfo file = response.getHttpInfo();
		if (Validator.isNull(file)) {
			throw new InvalidDataException("File not exists");
		}
		
		Hook hook = DLHookFactoryUtil.getInstance();
		// FTP storage is refused before the hook is asked, because its getFilePath returns a
		// server path, not a local one.
		if(hook instanceof FTPHook)throw new InvalidDataException("Can't support ftp file.");
		try {
			// Both a missing record and a missing stored file reach callers as
			// InvalidDataException("File not exists").
			return DLHookFactoryUtil.getInstance().getFilePath(file.getCompanyCode().toString(), getFoldersCrumbs(file.getFolderCode()), hookGetFileName(file));
		} catch (NoSuchFileException e) {
			throw new InvalidDataException("File not exists");
		}
	}
	
	/**
	 * The root folder of the calling thread's company; getSysFolderByClass hangs its class folders
	 * under it.
	 */
	private static FolderHttpInfo getRoot(){
		return FolderServiceRemoteFactory.getRoot(PrincipalThreadLocal.getCompany());
	}
}
