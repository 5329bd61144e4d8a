// STAND-IN for the base platform server, which is not part of this project (see PlatformStandIn).
package com.mitenex.stub.platform;

import com.mitenex.core.http.DneHttpResponse;
import com.mitenex.remote.ImageHttp;
import com.mitenex.remote.ImageHttpInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN for the base platform server (not part of the project; see PlatformStandIn). Images, kept by image
 * code; the sized copies of an image name it as their primitive image.
 */
public class ImageHttpStandIn implements ImageHttp {

	private final Map<String, ImageHttpInfo> images = new LinkedHashMap<String, ImageHttpInfo>();

	private final StandInData data;

	ImageHttpStandIn(StandInData data) {
		this.data = data;
	}

	public synchronized DneHttpResponse<ImageHttpInfo> getImageByKey(String imageCode) {
		ImageHttpInfo i = imageCode == null ? null : images.get(imageCode);
		return i == null ? StandInData.<ImageHttpInfo> notFound("image", imageCode) : StandInData.one(i);
	}

	public synchronized DneHttpResponse<ImageHttpInfo> addImage(ImageHttpInfo imageHttpInfo) {
		if (imageHttpInfo.getImageCode() == null || images.containsKey(imageHttpInfo.getImageCode())) {
			imageHttpInfo.setImageCode(data.code("IMG"));
		}
		images.put(imageHttpInfo.getImageCode(), imageHttpInfo);
		return StandInData.one(imageHttpInfo);
	}

	public synchronized DneHttpResponse<ImageHttpInfo> deleteImage(ImageHttpInfo imageHttpInfo) {
		ImageHttpInfo i = imageHttpInfo.getImageCode() == null ? null : images.remove(imageHttpInfo.getImageCode());
		return i == null ? StandInData.<ImageHttpInfo> notFound("image", imageHttpInfo.getImageCode())
				: StandInData.one(i);
	}

	public synchronized DneHttpResponse<ImageHttpInfo> updateImage(ImageHttpInfo imageHttpInfo) {
		if (imageHttpInfo.getImageCode() == null || !images.containsKey(imageHttpInfo.getImageCode())) {
			return StandInData.notFound("image", imageHttpInfo.getImageCode());
		}
		images.put(imageHttpInfo.getImageCode(), imageHttpInfo);
		return StandInData.one(imageHttpInfo);
	}

	public synchronized DneHttpResponse<ImageHttpInfo> getImageByPrimitive(String primitiveCode) {
		List<ImageHttpInfo> list = new ArrayList<ImageHttpInfo>();
		for (ImageHttpInfo i : images.values()) {
			if (primitiveCode != null && primitiveCode.equals(i.getPrimitiveimageCode())) {
				list.add(i);
			}
		}
		return StandInData.list(list);
	}

	public synchronized DneHttpResponse<ImageHttpInfo> findImageByFolderId(String folderCode) {
		List<ImageHttpInfo> list = new ArrayList<ImageHttpInfo>();
		for (ImageHttpInfo i : images.values()) {
			if (StandInData.same(folderCode, i.getFolderCode())) {
				list.add(i);
			}
		}
		return StandInData.list(list);
	}
}
