/*
 * Case-insensitive suffix test and delimiter splitting into trimmed items; the comma form hands
 * off to the general split.
 */
package com.mitenex.core.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 字符串工具。
 */
public class StringUtil {

	public static boolean endsWith(String s, String end) {
		if (s == null || end == null) {
			return false;
		}

		// Lowercases both sides, so "Report.PDF" ends with ".pdf"; a null on either side gives
		// false rather than an exception.
		return s.toLowerCase().endsWith(end.toLowerCase());
	}

	/**
	 * 按逗号拆分。
	 */
	public static String[] split(String s) {
		return split(s, ",");
	}

	/**
	 * 按分隔符拆分，各项去掉首尾空白；null 或空串返回空数组。
	 */
	public static String[] split(String s, String delimiter) {
		if (Validator.isNull(s) || delimiter == null || delimiter.length() == 0) {
			return new String[0];
		}

		List<String> nodeValues = new ArrayList<String>();

		int offset = 0;
		// Walks each occurrence of the delimiter, adding the trimmed text before it; e.g. "a,
		// b,,c" gives a, b, an empty item, then c.
		int pos = s.indexOf(delimiter, offset);

		while (pos != -1) {
			nodeValues.add(s.substring(offset, pos).trim());

			offset = pos + delimiter.length();
			pos = s.indexOf(delimiter, offset);
		}

		// A trailing delimiter leaves offset at the end of s, so "a,b," gives only a and b, with
		// no empty last item.
		if (offset < s.length()) {
			nodeValues.add(s.substring(offset).trim());
		}

		return nodeValues.toArray(new String[nodeValues.size()]);
	}

}
