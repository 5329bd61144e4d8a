/*
 * Mutable bean that carries the inputs of one document-library request: folder and file
 * identifiers, language, user, and an uploaded file with its client name and content type. It has
 * no logic, and every field is read and written only through its getter and setter.
 */
package com.mitenex.core.documentlibrary.domain.bo;

import java.io.File;

/**
 * 文档管理业务对象（upload、uploadFileName、uploadContentType为Struts上传的命名）
 */
public class DocumentMgtBo {

	/**
	 * All identifiers are plain strings. Nothing here checks that folderId and folderName refer to
	 * the same folder, or that any field is set.
	 */
	private String rootFolder;
	private String textareaId;
	private String funnum;
	private String langCode;
	private String folderId;
	private String folderName;
	/**
	 * Only the uploaded content is held as a File. The client's file name and content type are
	 * kept apart, in uploadFileName and uploadContentType.
	 */
	private File upload;
	private String uploadFileName;
	private String uploadContentType;
	private String fileId;
	private String userId;

	public String getRootFolder() {
		return rootFolder;
	}

	public void setRootFolder(String rootFolder) {
		this.rootFolder = rootFolder;
	}

	public String getTextareaId() {
		return textareaId;
	}

	public void setTextareaId(String textareaId) {
		this.textareaId = textareaId;
	}

	public String getFunnum() {
		return funnum;
	}

	public void setFunnum(String funnum) {
		this.funnum = funnum;
	}

	public String getLangCode() {
		return langCode;
	}

	public void setLangCode(String langCode) {
		this.langCode = langCode;
	}

	public String getFolderId() {
		return folderId;
	}

	public void setFolderId(String folderId) {
		this.folderId = folderId;
	}

	public String getFolderName() {
		return folderName;
	}

	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}

	public File getUpload() {
		return upload;
	}

	public void setUpload(File upload) {
		this.upload = upload;
	}

	public String getUploadFileName() {
		return uploadFileName;
	}

	public void setUploadFileName(String uploadFileName) {
		this.uploadFileName = uploadFileName;
	}

	public String getUploadContentType() {
		return uploadContentType;
	}

	public void setUploadContentType(String uploadContentType) {
		this.uploadContentType = uploadContentType;
	}

	public String getFileId() {
		return fileId;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
