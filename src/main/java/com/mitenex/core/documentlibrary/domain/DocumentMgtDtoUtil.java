/*
 * Copies fields between the document-management view object and business object. boToVo copies
 * four identifiers, and voToBo copies those plus folder name, upload data and file id. A null
 * argument yields a new empty object, never null.
 */
package com.mitenex.core.documentlibrary.domain;

import com.mitenex.core.documentlibrary.domain.bo.DocumentMgtBo;
import com.mitenex.core.documentlibrary.domain.vo.DocumentMgtVo;
import com.mitenex.core.util.Validator;

public class DocumentMgtDtoUtil {

	public static DocumentMgtVo boToVo(DocumentMgtBo bo){
		
		DocumentMgtVo vo = new DocumentMgtVo();
		
		if(Validator.isNull(bo)){
			return vo;
		}
		// Only these four fields come back from the business object, so the other fields of the
		// result stay null.
		vo.setFunnum(bo.getFunnum());
		vo.setTextareaId(bo.getTextareaId());
		vo.setLangCode(bo.getLangCode());
		vo.setFolderId(bo.getFolderId());
		
		return vo;
		
	}
	
	public static DocumentMgtBo voToBo(DocumentMgtVo vo){
		
		DocumentMgtBo bo = new DocumentMgtBo();
		
		if(Validator.isNull(vo)){
			return bo;
		}
		
		bo.setFunnum(vo.getFunnum());
		bo.setTextareaId(vo.getTextareaId());
		bo.setLangCode(vo.getLangCode());
		bo.setFolderId(vo.getFolderId());
		bo.setFolderName(vo.getFolderName());
		bo.setUpload(vo.getUpload());
		bo.setUploadContentType(vo.getUploadContentType());
		bo.setUploadFileName(vo.getUploadFileName());
		bo.setFileId(vo.getFileId());
		
		return bo;
	}
	

	
}
