package com.mitenex.remote;

import com.mitenex.core.http.BaseHttp;
import com.mitenex.core.http.DneHttpResponse;

import javax.jws.WebMethod;
import javax.jws.WebService;

/**
 * Web service contract for images. Every operation wraps its result in
 * DneHttpResponse<ImageHttpInfo>. findImageByFolderId takes a folder code, and getImageByPrimitive
 * looks images up by primitiveCode.
 */
@WebService
public interface ImageHttp extends BaseHttp {
	/**
	 * 根据图片id查询图片
	 * 
	 * @param imageCode
	 * @return
	 */
	@WebMethod
	public DneHttpResponse<ImageHttpInfo> getImageByKey(String imageCode);

	/**
	 * 添加图片
	 * 
	 * @param imageHttpInfo
	 * @return
	 */
	@WebMethod
	public DneHttpResponse<ImageHttpInfo> addImage(ImageHttpInfo imageHttpInfo);

	/**
	 * 删除图片
	 * 
	 * @param imageHttpInfo
	 * @return
	 */
	@WebMethod
	public DneHttpResponse<ImageHttpInfo> deleteImage(ImageHttpInfo imageHttpInfo);

	/**
	 * 修改图片信息
	 * 
	 * @param imageHttpInfo
	 * @return
	 */
	@WebMethod
	public DneHttpResponse<ImageHttpInfo> updateImage(ImageHttpInfo imageHttpInfo);

	/**
	 * 根据primitiveCode查询图片
	 * 
	 * @param primitiveCode
	 * @return
	 */
	@WebMethod
	public DneHttpResponse<ImageHttpInfo> getImageByPrimitive(String primitiveCode);

	/**
	 * 根据文件夹id查询图片
	 * 
	 * @param folderCode
	 * @return
	 */
	@WebMethod
	public DneHttpResponse<ImageHttpInfo> findImageByFolderId(String folderCode);
}
