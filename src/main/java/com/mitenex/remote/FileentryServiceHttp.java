package com.mitenex.remote;

import com.mitenex.core.http.BaseHttp;
import com.mitenex.core.http.DneHttpResponse;

import javax.jws.WebMethod;
import javax.jws.WebService;

/**
 * Web service contract for file entries. Every operation wraps its result in
 * DneHttpResponse<FileentryHttpInfo>, including addReadCount and deleteFileentry. Entries are
 * looked up by fileCode or folderCode.
 */
@WebService
public interface FileentryServiceHttp extends BaseHttp {
	/**
	 * 根据文件id查询附件
	 * 
	 * @param fileCode
	 * @return
	 */
	@WebMethod
	public DneHttpResponse<FileentryHttpInfo> getFileentryByCode(String fileCode);

	/**
	 * 根据文件id修改、添加点击次数
	 * 
	 * @param fileCode
	 * @return
	 */
	@WebMethod
	public DneHttpResponse<FileentryHttpInfo> addReadCount(String fileCode);

	/**
	 * 添加附件到系统中
	 * 
	 * @param fileHttpInfo
	 * @return
	 */
	@WebMethod
	public DneHttpResponse<FileentryHttpInfo> addFileentry(FileentryHttpInfo fileHttpInfo);

	/**
	 * 更新附件的信息
	 * 
	 * @param fileHttpInfo
	 * @return
	 */
	@WebMethod
	public DneHttpResponse<FileentryHttpInfo> updateFileentry(FileentryHttpInfo fileHttpInfo);

	/**
	 * 删除附件
	 * 
	 * @param fileHttpInfo
	 * @return
	 */
	@WebMethod
	public DneHttpResponse<FileentryHttpInfo> deleteFileentry(FileentryHttpInfo fileHttpInfo);

	/**
	 * 根据文件夹id查询文件夹下面的所有文件
	 * 
	 * @param folderCode
	 * @return
	 */
	@WebMethod
	public DneHttpResponse<FileentryHttpInfo> findFileentriesByFolderCode(String folderCode);
}
