/*
 * Spring factory bean that returns the PropsUtil properties under a configured prefix as a
 * Properties object.
 */
package com.mitenex.core.dao.jdbc;

import com.mitenex.core.props.PropsUtil;

import java.util.Properties;

import org.springframework.beans.factory.config.AbstractFactoryBean;

public class JdbcPropertiesFactoryBean
	extends AbstractFactoryBean<Properties> {

	public Class<Properties> getObjectType() {
		return Properties.class;
	}

	public String getPropertyPrefix() {
		return _propertyPrefix;
	}

	public void setPropertyPrefix(String propertyPrefix) {
		_propertyPrefix = propertyPrefix;
	}

	@Override
	protected Properties createInstance() throws Exception {
		// Reads _propertyPrefix when the instance is created, so setPropertyPrefix must be called
		// before then.
		return PropsUtil.getProperties(_propertyPrefix, false);
	}

	private String _propertyPrefix;

}
