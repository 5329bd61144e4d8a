package com.mitenex.core.dao.jdbc;

import com.mitenex.core.props.PropsUtil;
import com.mitenex.core.util.Validator;

import java.util.Properties;

import javax.sql.DataSource;

import org.apache.commons.dbcp2.BasicDataSourceFactory;
import org.springframework.beans.factory.config.AbstractFactoryBean;
import org.springframework.jdbc.datasource.lookup.JndiDataSourceLookup;

/**
 * Spring factory that builds a DataSource from connection settings (driverClassName, url,
 * username, password and the other keys of a DBCP pool), or looks it up in JNDI when jndi.name is
 * set. The settings come in one of three ways:
 * <ul>
 * <li>propertyPrefix only: the keys under the prefix are read from PropsUtil, e.g. "jdbc.read.";</li>
 * <li>properties only: the keys are already without prefix, e.g. "url";</li>
 * <li>properties and propertyPrefix: full keys, e.g. "jdbc.default.url"; the prefix is stripped.</li>
 * </ul>
 * JdbcPropertiesFactoryBean beside it exposes the same settings as a Properties bean.
 */
public class DataSourceFactoryBean extends AbstractFactoryBean<DataSource> {

	public Class<DataSource> getObjectType() {
		return DataSource.class;
	}

	public void setProperties(Properties properties) {
		_properties = properties;
	}

	public void setPropertyPrefix(String propertyPrefix) {
		_propertyPrefix = propertyPrefix;
	}

	@Override
	public DataSource createInstance() throws Exception {
		Properties properties = _properties;

		if (properties == null) {
			properties = PropsUtil.getProperties(_propertyPrefix, true);
		}
		else if (Validator.isNotNull(_propertyPrefix)) {
			properties = new Properties();

			for (String key : _properties.stringPropertyNames()) {
				if (key.startsWith(_propertyPrefix)) {
					properties.setProperty(
						key.substring(_propertyPrefix.length()),
						_properties.getProperty(key));
				}
			}
		}

		String jndiName = properties.getProperty("jndi.name");

		if (Validator.isNotNull(jndiName)) {
			return createDataSourceJndi(jndiName);
		}

		return BasicDataSourceFactory.createDataSource(properties);
	}

	/**
	 * Looks the name up as given, or under java:comp/env/ as a container resource reference.
	 */
	public DataSource createDataSourceJndi(String jndiName) {
		JndiDataSourceLookup jndiDataSourceLookup = new JndiDataSourceLookup();

		jndiDataSourceLookup.setResourceRef(true);

		return jndiDataSourceLookup.getDataSource(jndiName);
	}

	private Properties _properties;
	private String _propertyPrefix;

}
