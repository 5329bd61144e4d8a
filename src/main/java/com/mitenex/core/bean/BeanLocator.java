/*
 * Contract for looking up beans by id from a Spring application context, which also exposes a
 * class loader.
 */
package com.mitenex.core.bean;

import org.springframework.context.ApplicationContext;

public interface BeanLocator {

	public ApplicationContext getApplicationContext();

	public ClassLoader getClassLoader();

	public Object locate(String beanId) throws BeanLocatorException;

}
