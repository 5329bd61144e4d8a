/*
 * Gives one shared MimetypesFileTypeMap, built on first use with png, gif and apk types added to
 * the defaults.
 */
package com.mitenex.core.util;

import javax.activation.MimetypesFileTypeMap;

public class MimeUtil {

	private static MimetypesFileTypeMap		_mimeTypes;

	/**
	 * synchronized so that concurrent first calls build only one map; every caller gets the same
	 * mutable instance.
	 */
	public static synchronized MimetypesFileTypeMap getMimiTypeMap() {

		if (_mimeTypes == null) {
			_mimeTypes = new MimetypesFileTypeMap();
			_mimeTypes.addMimeTypes("image/png png");
			_mimeTypes.addMimeTypes("image/gif gif");
			_mimeTypes.addMimeTypes("application/vnd.android.package-archive apk");
		}
		return (_mimeTypes);
	}

	public static void main(String[] args) {
		String type = getMimiTypeMap().getContentType("a.png");
		System.out.println(type);
	}

}
