/*
 * Routes each getConnection call to a DataSource chosen at call time. With read/write separation
 * on, the thread's read-method flag selects the read source that afterPropertiesSet builds from
 * jdbc.read. properties; otherwise the default source is used. Without separation, and with
 * multi.schema.enabled set, the current company picks a source from the map, falling back to the
 * default. The setters and afterPropertiesSet must run before the first connection request.
 */
package com.mitenex.core.dao.jdbc;

import com.mitenex.core.props.PropsUtil;
import com.mitenex.core.props.PropsValues;
import com.mitenex.core.security.auth.PrincipalThreadLocal;
import com.mitenex.core.util.GetterUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import javax.sql.DataSource;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.jdbc.datasource.AbstractDataSource;

/**
 * 提供动态数据源的类。继承了spring的AbstractDataSource类。实现注入多数据源；根据需要动态切换数据源。
 *
 */
public class DynamicDataSource extends AbstractDataSource implements
		InitializingBean {
	public static final String WEB_ID_KEY = "db.config.web.id.";
	//多数据源
	private Map<String, DataSource> targetDataSources = new HashMap<String, DataSource>();

	//默认数据源（读、写）
	private Object defaultReadDataSource;
	/**
	 * Held as Object and cast on use, so it must be a DataSource or routing throws
	 * ClassCastException.
	 */
	private Object defaultTargetDataSource;
	/**
	 * Read once, when the instance is constructed.
	 */
	private final boolean multiSchema = GetterUtil.getBoolean(PropsUtil.get("multi.schema.enabled"),false);

	public void afterPropertiesSet() throws Exception {
		//读写分离时，单独构建读数据源
		if (PropsValues.DATA_SOURCE_READ_WRITE_SEPARATE) {
			//获取参数文件中读库的数据源
			DataSourceFactoryBean dataSourceFactoryBean = new DataSourceFactoryBean();
			dataSourceFactoryBean.setPropertyPrefix("jdbc.read.");
			defaultReadDataSource = dataSourceFactoryBean.createInstance();
		}
	}

	// getConnection根据需要切换数据源
	public Connection getConnection() throws SQLException {
		
		DataSource targetDataSource = determineTargetDataSource();
		
		return targetDataSource.getConnection();
	}

	public Connection getConnection(String username, String password)
			throws SQLException {
		
		DataSource targetDataSource = determineTargetDataSource();
		
		return targetDataSource.getConnection(username, password);
	}
	/**
	 * Returns null when the chosen field was never set, so the caller's getConnection then throws
	 * NullPointerException.
	 */
	protected DataSource determineTargetDataSource() {
		//若读写分离，根据当前执行方法动态选择数据库
		if(PropsValues.DATA_SOURCE_READ_WRITE_SEPARATE){
			if(PrincipalThreadLocal.getServiceReadMethod()){
				return (DataSource)defaultReadDataSource;
			} 
			else{
				return (DataSource)defaultTargetDataSource;
			}
		}
		else{
			DataSource dataSource = null;
			// 集团模式
			if (multiSchema) {
				//按公司选择数据源
				String companyKey = PrincipalThreadLocal.getCompany();
				// A company with no entry, e.g. one never registered, yields null and falls
				// through to the default.
				dataSource =  targetDataSources.get(companyKey);	
			}
			
			if (dataSource == null) {
				dataSource = (DataSource) defaultTargetDataSource;
			}

			return dataSource;
		}
	}
	
	
	@Override
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		return null;
	}

	/**
	 * A repeated companyId replaces the earlier mapping.
	 */
	public void setTargetDataSources(String companyId,
			DataSource targetDataSource) {
		targetDataSources.put(companyId, targetDataSource);
	}

	public void setDefaultTargetDataSource(Object defaultTargetDataSource) {
		this.defaultTargetDataSource = defaultTargetDataSource;
	}
	
	public void setBeanName(String name) {
		System.out.println("------------" + name);
	}
}
