/*
 * At web application startup, lets Spring's listener create the root context, then wraps that
 * context and the startup thread's context class loader in a bean locator and publishes it through
 * a static setter, so code outside Spring injection can look up beans.
 */
package com.mitenex.core.spring.context;

import com.mitenex.core.bean.BeanLocator;
import com.mitenex.core.bean.BeanLocatorImpl;
import com.mitenex.core.bean.DneBeanLocatorUtil;

import javax.servlet.ServletContextEvent;

import org.springframework.context.ApplicationContext;
import org.springframework.web.context.ContextLoader;
import org.springframework.web.context.ContextLoaderListener;

public class DneContextLoaderListener extends ContextLoaderListener {

	@Override
	public void contextInitialized(ServletContextEvent event) {

		// Must come first: the current web application context exists only after the parent
		// listener has built it.
		super.contextInitialized(event);

		ApplicationContext applicationContext = ContextLoader.getCurrentWebApplicationContext();
		Thread currentThread = Thread.currentThread();
		ClassLoader contextClassLoader = currentThread.getContextClassLoader();
		
		BeanLocator beanLocator = new BeanLocatorImpl(contextClassLoader, applicationContext);

		DneBeanLocatorUtil.setBeanLocator(beanLocator);
	}
}
