/*
 * Exposes static pass-through calls to a FileentryServiceHttp bean located by name, so callers
 * reach the file entry service without holding the bean themselves. Every method first obtains the
 * bean through _getHttp and returns its response unchanged.
 */
package com.mitenex.remote;

import com.mitenex.core.bean.DneBeanLocatorUtil;
import com.mitenex.core.http.DneHttpResponse;

public class FileentryServiceRemoteFactory {

	private static FileentryServiceHttp http;

	/**
	 * Looks up the bean registered as fileentryServiceHttprc on first use and caches it in the
	 * static field. If the lookup yields null, nothing is cached and the next call looks it up
	 * again.
	 */
	private static FileentryServiceHttp _getHttp() {
		if (http != null) {
			return http;
		}
		http = (FileentryServiceHttp) DneBeanLocatorUtil.locate("fileentryServiceHttprc");
		return http;
	}
	
	/**
	 * 根据文件ID查询文档
	 * 
	 * @param fileCode
	 * @return
	 */
	public static DneHttpResponse<FileentryHttpInfo> getFileentryByKey(String fileCode) {
		// Named getFileentryByKey here, but it forwards to the remote getFileentryByCode.
		return _getHttp().getFileentryByCode(fileCode);
	}

	/**
	 * 根据文件id修改、添加点击次数
	 * 
	 * @param fileCode
	 * @return
	 */
	public static DneHttpResponse<FileentryHttpInfo> addReadCount(String fileCode){
		return _getHttp().addReadCount(fileCode);
	}

	/**
	 * 添加附件到系统中
	 * 
	 * @param fileHttpInfo
	 * @return
	 */
	public static DneHttpResponse<FileentryHttpInfo> addFileentry(FileentryHttpInfo fileHttpInfo){
		return _getHttp().addFileentry(fileHttpInfo);
	}
	
	/**
	 * 更新附件的信息
	 * 
	 * @param fileHttpInfo
	 * @return
	 */
	public static DneHttpResponse<FileentryHttpInfo> updateFileentry(FileentryHttpInfo fileHttpInfo){
		return _getHttp().updateFileentry(fileHttpInfo);
	}
	
	/**
	 * 删除附件
	 * 
	 * @param fileHttpInfo
	 * @return
	 */
	public static DneHttpResponse<FileentryHttpInfo> deleteFileentry(FileentryHttpInfo fileHttpInfo){
		return _getHttp().deleteFileentry(fileHttpInfo);
	}
	
	/**
	 * 根据文件夹id查询文件夹下面的所有文件
	 * 
	 * @param folderCode
	 * @return
	 */
	public static DneHttpResponse<FileentryHttpInfo> findFileentriesByFolderCode(String folderCode){
		return _getHttp().findFileentriesByFolderCode(folderCode);
	}
}
