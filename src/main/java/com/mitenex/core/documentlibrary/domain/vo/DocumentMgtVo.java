/*
 * Holds the data exchanged with the document library screens: identifiers for the text area,
 * function, language and folder, an uploaded file with its name and content type, a file id, the
 * folderCurmbs string, two JSON arrays and a user id. It is a plain mutable bean: every getter
 * returns its field exactly as last set, and a field that was never set returns null.
 */
package com.mitenex.core.documentlibrary.domain.vo;

import java.io.File;

import net.sf.json.JSONArray;

public class DocumentMgtVo {
	
	private String textareaId;
	
	private String funnum;
	
	private String langCode;
	
	private String folderId;
	
	private String folderName;
	
	/**
	 * Only the file reference is held here; DocumentMgtDtoUtil.voToBo passes it on together with
	 * uploadFileName and uploadContentType.
	 */
	private File upload;

	private String uploadFileName;

	private String uploadContentType;
	
	private String fileId;
	
	/**
	 * folderCurmbs, fileArray, imageArray and userId are not copied by DocumentMgtDtoUtil in
	 * either direction, so code that needs them must set them directly on this object.
	 */
	private String folderCurmbs;
	
	private JSONArray fileArray;
	
	private JSONArray imageArray;
	
	/**
	 * A boxed Long, so an unset user id is null rather than zero.
	 */
	private Long userId;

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

	public String getFolderCurmbs() {
		return folderCurmbs;
	}

	public void setFolderCurmbs(String folderCurmbs) {
		this.folderCurmbs = folderCurmbs;
	}

	public JSONArray getFileArray() {
		return fileArray;
	}

	public void setFileArray(JSONArray fileArray) {
		this.fileArray = fileArray;
	}

	public JSONArray getImageArray() {
		return imageArray;
	}

	public void setImageArray(JSONArray imageArray) {
		this.imageArray = imageArray;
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

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}	
	
	
}
