/*
 * Abstract Spring test base that loads each spring-base.xml on the classpath and, once the test
 * instance is prepared, registers a BeanLocator over that context and the thread's context class
 * loader through the static DneBeanLocatorUtil.
 */
package com.mitenex.core.dao;

import com.mitenex.core.bean.BeanLocator;
import com.mitenex.core.bean.BeanLocatorImpl;
import com.mitenex.core.bean.DneBeanLocatorUtil;

import org.springframework.test.AbstractDependencyInjectionSpringContextTests;

public abstract  class DneDaoTestCase extends AbstractDependencyInjectionSpringContextTests {
	@Override
	protected void prepareTestInstance() throws Exception {

		super.prepareTestInstance();

		Thread currentThread = Thread.currentThread();

		ClassLoader contextClassLoader = currentThread.getContextClassLoader();

		BeanLocator beanLocator = new BeanLocatorImpl(
				contextClassLoader, applicationContext);

		DneBeanLocatorUtil.setBeanLocator(beanLocator);

	}

	@Override
	public String[] getConfigLocations() {
		return new String[] { "classpath*:spring-base.xml" };
	}
}
