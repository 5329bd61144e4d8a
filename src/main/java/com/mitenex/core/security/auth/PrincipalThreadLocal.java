/*
 * Holds per-request principal data (user name, company, web id and a service-read flag) in
 * ThreadLocals, next to three plain static fields shared by every thread: default company, app and
 * app context path. Each getter and setter of a per-thread value logs at debug level. A per-thread
 * value stays bound to its thread until it is set again, so code on a pooled thread sees whatever
 * the last request on that thread left there.
 */
package com.mitenex.core.security.auth;

import com.mitenex.core.log.Log;
import com.mitenex.core.log.LogFactoryUtil;

public class PrincipalThreadLocal {

	public static Boolean getServiceReadMethod() {
		Boolean serviceReadMethod = _serviceReadMethod.get();
		if (_log.isDebugEnabled()) {
			_log.debug("getServiceReadMethod " + serviceReadMethod);
		}
		// An unset flag reads as false, so callers never get null back.
		return serviceReadMethod == null ? false : serviceReadMethod;
	}

	public static void setServiceReadMethod(Boolean serviceReadMethod) {
		if (_log.isDebugEnabled()) {
			_log.debug("setServiceReadMethod " + serviceReadMethod);
		}
		_serviceReadMethod.set(serviceReadMethod);
	}

	public static String getName() {
		String name = _name.get();
		if (_log.isDebugEnabled()) {
			_log.debug("getName " + name);
		}
		return name;
	}

	/**
	 * Stores the number in decimal string form, so 42 is kept as "42".
	 */
	public static void setName(long name) {
		setName(String.valueOf(name));
	}

	public static void setName(String name) {
		if (_log.isDebugEnabled()) {
			_log.debug("setName " + name);
		}
		_name.set(name);
	}

	public static String getWebId() {
		String webId = _webId.get();
		if (_log.isDebugEnabled()) {
			_log.debug("getWebId " + webId);
		}
		return webId;
	}

	public static void setWebId(String webId) {
		if (_log.isDebugEnabled()) {
			_log.debug("setWebId " + webId);
		}
		_webId.set(webId);
	}

	public static String getCompany() {
		String name = _company.get();
		if (_log.isDebugEnabled()) {
			_log.debug("getCompany " + name);
		}
		// Falls back to the static defaultCompany when this thread has no company set; that
		// default itself starts as null.
		if (name == null) {
			return defaultCompany;
		}
		return name;
	}

	public static void setCompany(String name) {
		if (_log.isDebugEnabled()) {
			_log.debug("setCompany " + name);
		}
		_company.set(name);
	}

	/**
	 * @return the defaultCompany
	 */
	public static String getDefaultCompany() {
		return defaultCompany;
	}

	/**
	 * @param defaultCompany
	 *            the defaultCompany to set
	 */
	public static void setDefaultCompany(String defaultCompany) {
		// Static rather than thread-local, so a change here is seen by every thread at once.
		PrincipalThreadLocal.defaultCompany = defaultCompany;
	}

	/**
	 * @return the app
	 */
	public static String getApp() {
		return app;
	}

	/**
	 * @param app
	 *            the app to set
	 */
	public static void setApp(String app) {
		PrincipalThreadLocal.app = app;
	}

	/**
	 * @return the appContextPath
	 */
	public static String getAppContextPath() {
		return appContextPath;
	}

	/**
	 * @param appContextPath
	 *            the appContextPath to set
	 */
	public static void setAppContextPath(String appContextPath) {
		PrincipalThreadLocal.appContextPath = appContextPath;
	}
    private static Log _log = LogFactoryUtil.getLog(PrincipalThreadLocal.class);
	/**
	 * Plain ThreadLocals, so threads started from this one do not inherit these values.
	 */
	private static ThreadLocal<String> _name = new ThreadLocal<String>();
	private static ThreadLocal<String> _company = new ThreadLocal<String>();
	private static ThreadLocal<String> _webId = new ThreadLocal<String>();
	private static ThreadLocal<Boolean> _serviceReadMethod = new ThreadLocal<Boolean>();
	/**
	 * These three stay null until their setters run.
	 */
	private static String defaultCompany=null;
	private static String app=null;
	private static String appContextPath=null;
}
