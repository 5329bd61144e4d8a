/*
 * Looks up beans by delegating to the Spring application context given at construction, logging
 * each lookup at debug level; the class loader is only stored and returned.
 */
package com.mitenex.core.bean;

import com.mitenex.core.log.Log;
import com.mitenex.core.log.LogFactoryUtil;

import org.springframework.context.ApplicationContext;

public class BeanLocatorImpl implements BeanLocator {

	public BeanLocatorImpl(ClassLoader classLoader,
			ApplicationContext applicationContext) {
		_classLoader = classLoader;
		_applicationContext = applicationContext;
	}

	public ApplicationContext getApplicationContext() {
		return _applicationContext;
	}

	public ClassLoader getClassLoader() {
		return _classLoader;
	}

	public Object locate(String beanId) throws BeanLocatorException {
		// The guard avoids building the message string when debug logging is off.
		if(_log.isDebugEnabled()){
			_log.debug("Locating " + beanId);
		}
		// The result comes straight from getBean, so an unknown id surfaces as Spring's own
		// runtime exception.
		return _applicationContext.getBean(beanId);
	}

	private static Log _log = LogFactoryUtil.getLog(BeanLocatorImpl.class);

	private ClassLoader _classLoader;
	private ApplicationContext _applicationContext;

}
