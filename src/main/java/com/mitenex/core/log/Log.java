/*
 * Logging operations that callers obtain through LogFactoryUtil. Each implementation forwards
 * messages and level checks to a backing logger.
 */
package com.mitenex.core.log;

/**
 * 日志接口，由 LogFactoryUtil 取得。
 */
public interface Log {

	public void debug(Object msg);

	public void info(Object msg);

	public void warn(Object msg);

	public void warn(Object msg, Throwable t);

	public void error(Object msg);

	public void error(Object msg, Throwable t);

	public boolean isDebugEnabled();

	public boolean isInfoEnabled();

	public boolean isWarnEnabled();

}
