/*
 * Creates Log4JLogImpl wrappers around per-class log4j loggers.
 */
package com.mitenex.core.log;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;

/**
 * Log4j 实现：setLevel 改变根日志的级别，所有日志随之生效。
 */
public class Log4JLogFactoryImpl implements LogFactory {

	public Log getLog(Class<?> c) {
		return new Log4JLogImpl(LogManager.getLogger(c));
	}

	public void setLevel(String priority) {
		// Level.toLevel maps unrecognised names to DEBUG.
		LogManager.getRootLogger().setLevel(Level.toLevel(priority));
	}

}
