/*
 * Converts strings to typed values with a fallback default. The numeric methods trim the input and
 * return the default on null or on any parse error.
 */
package com.mitenex.core.util;

/**
 * 把字符串转换成各种类型，为空或无法转换时返回默认值。
 */
public class GetterUtil {

	public static boolean get(String value, boolean defaultValue) {
		// Uses the default whenever Validator.isNull accepts the value.
		if (Validator.isNull(value)) {
			return defaultValue;
		}

		value = value.trim();

		// Only the listed tokens count as true, ignoring case. Any other non-null value, such as
		// "no" or "2", gives false rather than the default.
		if (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("t") ||
			value.equalsIgnoreCase("y") || value.equalsIgnoreCase("yes") ||
			value.equalsIgnoreCase("on") || value.equals("1")) {

			return true;
		}

		return false;
	}

	public static boolean getBoolean(String value) {
		return get(value, false);
	}

	public static boolean getBoolean(String value, boolean defaultValue) {
		return get(value, defaultValue);
	}

	public static int getInteger(String value) {
		return getInteger(value, 0);
	}

	public static int getInteger(String value, int defaultValue) {
		try {
			// A null value throws NullPointerException inside the try, so it also yields the
			// default; " 42 " parses to 42.
			return Integer.parseInt(value.trim());
		}
		catch (Exception e) {
			return defaultValue;
		}
	}

	public static int[] getIntegerValues(String[] values) {
		return getIntegerValues(values, new int[0]);
	}

	public static int[] getIntegerValues(String[] values, int[] defaultValue) {
		// The default is returned only for a null array. Each element that fails to parse becomes
		// 0.
		if (values == null) {
			return defaultValue;
		}

		int[] intValues = new int[values.length];

		for (int i = 0; i < values.length; i++) {
			intValues[i] = getInteger(values[i]);
		}

		return intValues;
	}

	public static long getLong(String value) {
		return getLong(value, 0L);
	}

	public static long getLong(String value, long defaultValue) {
		try {
			// Decimals such as "12.5" fail to parse and return the default.
			return Long.parseLong(value.trim());
		}
		catch (Exception e) {
			return defaultValue;
		}
	}

	public static short getShort(String value) {
		return getShort(value, (short)0);
	}

	public static short getShort(String value, short defaultValue) {
		try {
			// Out-of-range input such as "40000" fails to parse and returns the default.
			return Short.parseShort(value.trim());
		}
		catch (Exception e) {
			return defaultValue;
		}
	}

	public static String getString(String value) {
		return getString(value, "");
	}

	public static String getString(String value, String defaultValue) {
		// A null value gives the default; any other value is trimmed, and an empty string stays
		// empty.
		if (value == null) {
			return defaultValue;
		}

		return value.trim();
	}

}
