/*
 * Keeps one process-wide BeanLocator in a static field. setBeanLocator must run before locate;
 * until then locate throws BeanLocatorException instead of returning null.
 */
package com.mitenex.core.bean;

/**
 * 静态取得 Spring bean，BeanLocator 在容器启动时设置。
 */
public class DneBeanLocatorUtil {

	public static BeanLocator getBeanLocator() {
		return _beanLocator;
	}

	public static Object locate(String name) throws BeanLocatorException {
		if (_beanLocator == null) {
			throw new BeanLocatorException("BeanLocator is null");
		}

		return _beanLocator.locate(name);
	}

	public static void setBeanLocator(BeanLocator beanLocator) {
		_beanLocator = beanLocator;
	}

	private static BeanLocator _beanLocator;

}
