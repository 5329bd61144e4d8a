/*
 * Returns the current local time as 17 digits, year down to milliseconds, building a new formatter
 * on each call.
 */
package com.mitenex.core.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具。
 */
public class Time {

	/**
	 * 当前时间，格式 yyyyMMddHHmmssSSS。
	 */
	public static String getTimestamp() {
		return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
	}

}
