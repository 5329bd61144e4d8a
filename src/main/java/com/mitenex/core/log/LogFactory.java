/*
 * Returned by LogFactoryUtil.getLogFactory to create Log instances.
 */
package com.mitenex.core.log;

/**
 * 创建日志，并可在运行时调整日志级别。
 */
public interface LogFactory {

	public Log getLog(Class<?> c);

	/**
	 * priority：debug、info、warn、error、fatal、off 等级别名。
	 */
	public void setLevel(String priority);

}
