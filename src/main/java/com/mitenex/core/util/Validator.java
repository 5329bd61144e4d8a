/*
 * Treats null, blank or whitespace-only strings, empty collections, empty maps and zero-length
 * arrays as null; any other object, such as the number 0, counts as present, and isNotNull is the
 * negation.
 */
package com.mitenex.core.util;

import java.util.Collection;
import java.util.Map;

/**
 * 空值判断。字符串去掉空白后为空也算空。
 */
public class Validator {

	public static boolean isNull(String s) {
		return s == null || s.trim().length() == 0;
	}

	public static boolean isNull(Object obj) {
		if (obj == null) {
			return true;
		}
		else if (obj instanceof String) {
			return isNull((String)obj);
		}
		else if (obj instanceof Collection<?>) {
			return ((Collection<?>)obj).isEmpty();
		}
		else if (obj instanceof Map<?, ?>) {
			return ((Map<?, ?>)obj).isEmpty();
		}
		else if (obj.getClass().isArray()) {
			return java.lang.reflect.Array.getLength(obj) == 0;
		}

		return false;
	}

	public static boolean isNotNull(String s) {
		return !isNull(s);
	}

	public static boolean isNotNull(Object obj) {
		return !isNull(obj);
	}

}
