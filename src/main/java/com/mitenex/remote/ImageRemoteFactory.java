/*
 * Gives static access to the remote image service. Each method passes its arguments unchanged to
 * an ImageHttp client and returns that client's DneHttpResponse as it is; the client is fetched by
 * the bean name imageHttprc on first use and then kept in a static field.
 */
package com.mitenex.remote;

import com.mitenex.core.bean.DneBeanLocatorUtil;
import com.mitenex.core.http.DneHttpResponse;

public class ImageRemoteFactory {
	private static ImageHttp http = null;

	private static ImageHttp _getHttp() {
		// The lookup runs only while the field is still null, so a null from locate makes the
		// current call throw NullPointerException and is looked up again on the next call.
		if (null == http) {
			http = (ImageHttp) DneBeanLocatorUtil.locate("imageHttprc");
		}
		return http;
	}

	public static DneHttpResponse<ImageHttpInfo> getImageByKey(String imageCode) {
		return _getHttp().getImageByKey(imageCode);
	}

	public static DneHttpResponse<ImageHttpInfo> addImage(ImageHttpInfo image) {
		return _getHttp().addImage(image);
	}

	public static DneHttpResponse<ImageHttpInfo> getImageByPrimitive(String primitiveCode) {
		return _getHttp().getImageByPrimitive(primitiveCode);
	}

	public static DneHttpResponse<ImageHttpInfo> deleteImage(ImageHttpInfo image) {
		return _getHttp().deleteImage(image);
	}

	public static DneHttpResponse<ImageHttpInfo> updateImage(ImageHttpInfo image) {
		return _getHttp().updateImage(image);
	}

	public static DneHttpResponse<ImageHttpInfo> findImageByFolderId(String folderId) {
		return _getHttp().findImageByFolderId(folderId);
	}
}
