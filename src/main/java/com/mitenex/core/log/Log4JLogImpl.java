/*
 * Forwards every Log call to the wrapped log4j Logger with the same message and throwable.
 */
package com.mitenex.core.log;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Log4j 实现。
 */
public class Log4JLogImpl implements Log {

	public Log4JLogImpl(Logger logger) {
		_logger = logger;
	}

	public void debug(Object msg) {
		_logger.debug(msg);
	}

	public void info(Object msg) {
		_logger.info(msg);
	}

	public void warn(Object msg) {
		_logger.warn(msg);
	}

	public void warn(Object msg, Throwable t) {
		_logger.warn(msg, t);
	}

	public void error(Object msg) {
		_logger.error(msg);
	}

	public void error(Object msg, Throwable t) {
		_logger.error(msg, t);
	}

	public boolean isDebugEnabled() {
		return _logger.isDebugEnabled();
	}

	public boolean isInfoEnabled() {
		return _logger.isInfoEnabled();
	}

	public boolean isWarnEnabled() {
		// The log4j Logger has no isWarnEnabled, so the WARN level is checked through
		// isEnabledFor.
		return _logger.isEnabledFor(Level.WARN);
	}

	private Logger _logger;

}
