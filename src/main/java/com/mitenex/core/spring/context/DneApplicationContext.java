/*
 * Builds the web application context from every spring-base.xml, then every spring-ext.xml, on the
 * classpath, ignoring any configured locations.
 */
package com.mitenex.core.spring.context;

import org.springframework.beans.factory.xml.XmlBeanDefinitionReader;
import org.springframework.web.context.support.XmlWebApplicationContext;

public class DneApplicationContext extends XmlWebApplicationContext {

	protected void loadBeanDefinitions(XmlBeanDefinitionReader reader) {
		reader.loadBeanDefinitions("classpath*:spring-base.xml");
		reader.loadBeanDefinitions("classpath*:spring-ext.xml");
	}
}
