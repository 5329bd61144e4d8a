/*
 * Static access point for logging; every call goes through a single factory instance.
 */
package com.mitenex.core.log;

/**
 * 取得日志的入口。
 */
public class LogFactoryUtil {

	public static Log getLog(Class<?> c) {
		return getLogFactory().getLog(c);
	}

	public static LogFactory getLogFactory() {
		return _logFactory;
	}

	/**
	 * Fixed to the log4j factory when the class loads.
	 */
	private static LogFactory _logFactory = new Log4JLogFactoryImpl();

}
