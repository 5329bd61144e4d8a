/*
 * Base for Struts action tests: before the dispatcher starts, it builds a Spring context from the
 * files named by getConfig, installs it as the global bean locator and as the root web application
 * context, and points the dispatcher at CutomConfigurationProvider. Subclasses override getConfig
 * to load other Spring files.
 */
package com.mitenex.core.action;

import com.mitenex.core.bean.BeanLocator;
import com.mitenex.core.bean.BeanLocatorImpl;
import com.mitenex.core.bean.DneBeanLocatorUtil;
import com.mitenex.core.servlet.struts.CutomConfigurationProvider;

import java.util.HashMap;

import org.apache.struts2.StrutsTestCase;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.web.context.WebApplicationContext;

public class DneActionTestCase extends StrutsTestCase {
	
	protected static ApplicationContext applicationContext;
	
	@Override
    protected void setupBeforeInitDispatcher() throws Exception {
		applicationContext = new  ClassPathXmlApplicationContext(getConfig());
		// Runs before dispatcher initialisation, so the locator and root context are in place when
		// Struts loads its configuration.
		setDneBeanLocator();
		servletContext.setAttribute(
                WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE,
                applicationContext);
		// 与web.xml相同，由CutomConfigurationProvider加载com/**/struts-*.xml
		dispatcherInitParams = new HashMap<String, String>();
		dispatcherInitParams.put("configProviders", CutomConfigurationProvider.class.getName());
    }
	
	protected String[] getConfig(){
		String[] arrayConfig = {"classpath*:spring-base.xml"};
		return arrayConfig;
	}
	
	protected void setDneBeanLocator() {
		Thread currentThread = Thread.currentThread();
		ClassLoader contextClassLoader = currentThread.getContextClassLoader();
		// Pairs the current thread's context class loader with the Spring context.
		BeanLocator beanLocator = new BeanLocatorImpl(
			contextClassLoader, applicationContext);

		DneBeanLocatorUtil.setBeanLocator(beanLocator);
	}

}
