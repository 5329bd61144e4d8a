/*
 * Implements the company administration service. Each operation starts from a response with
 * boolResult true. init and destroy instantiate the class named by company.init.service.class and
 * delegate to it; when that property is blank they succeed without doing anything. changeCompanyDb
 * overlays the given non-empty connection settings on the jdbc.default. properties, builds a data
 * source from them and registers it for the company in the shared dynamic data source. Any
 * exception becomes a new response carrying error code -1 and the exception message, with
 * boolResult left null.
 */
package com.mitenex.core.http;

import com.mitenex.core.bean.DneBeanLocatorUtil;
import com.mitenex.core.dao.jdbc.DataSourceFactoryBean;
import com.mitenex.core.dao.jdbc.DynamicDataSource;
import com.mitenex.core.log.Log;
import com.mitenex.core.log.LogFactoryUtil;
import com.mitenex.core.props.PropsUtil;
import com.mitenex.core.security.company.CompanyInitService;
import com.mitenex.core.util.Validator;

import java.util.Properties;

import javax.sql.DataSource;

public class SystemHideHttpImp implements SystemHideHttp {

	private static Log _log = LogFactoryUtil.getLog(SystemHideHttpImp.class);

	@Override
	public DneHttpResponse<SystemHideHttpInfo> initCompany(String companyCode) {
		DneHttpResponse<SystemHideHttpInfo> response = new DneHttpResponse<SystemHideHttpInfo>();
		response.setBoolResult(true);
		String companyInitClass = PropsUtil.get("company.init.service.class");
		if(Validator.isNull(companyInitClass)){
			return response;
		}
		try {
			// A new initializer is created on every call, so the named class needs a public no-arg
			// constructor, and this code keeps no state between calls.
			CompanyInitService initService = (CompanyInitService) Class.forName(companyInitClass).newInstance();
			initService.initCompany(companyCode);
			return response;
		} catch (Exception e) {
			_log.error(e, e);
			return happenError("-1", e.getMessage(), null);
		}
	}

	@Override
	public DneHttpResponse<SystemHideHttpInfo> destroyCompany(String companyCode) {
		DneHttpResponse<SystemHideHttpInfo> response = new DneHttpResponse<SystemHideHttpInfo>();
		response.setBoolResult(true);
		String companyInitClass = PropsUtil.get("company.init.service.class");
		if(Validator.isNull(companyInitClass)){
			return response;
		}
		try {
			CompanyInitService initService = (CompanyInitService) Class.forName(companyInitClass).newInstance();
			initService.destoryCompany(companyCode);
			return response;
		} catch (Exception e) {
			_log.error(e, e);
			return happenError("-1", e.getMessage(), null);
		}
	}

	@Override
	public DneHttpResponse<SystemHideHttpInfo> changeCompanyDb(String companyCode, String dburl,
			String dbUserName, String dbPassword, String dbDriverName, String jndiName) {
		DneHttpResponse<SystemHideHttpInfo> response = new DneHttpResponse<SystemHideHttpInfo>();
		response.setBoolResult(true);
		Properties props = PropsUtil.getProperties("jdbc.default.", false);
		// Only non-empty arguments override the configured values; for example, passing just dburl
		// and jndiName keeps the configured driver, user name and password.
		if(Validator.isNotNull(dbDriverName)){
			props.put("jdbc.default.driverClassName", dbDriverName);
		}
		if(Validator.isNotNull(dburl)){
			props.put("jdbc.default.url", dburl);
		}
		if(Validator.isNotNull(dbUserName)){
			props.put("jdbc.default.username", dbUserName);
		}
		if(Validator.isNotNull(dbPassword)){
			props.put("jdbc.default.password", dbPassword);
		}
		if(Validator.isNotNull(jndiName)){
			props.put("jdbc.default.jndi.name", jndiName);
		}
		DataSourceFactoryBean bean = new DataSourceFactoryBean();
		bean.setProperties(props);
		bean.setPropertyPrefix("jdbc.default.");
		try{
			DataSource dataSource = bean.createInstance();
			// Looked up by bean name on each call; if that bean is not a DynamicDataSource the
			// cast throws, and the catch turns that into an error response.
			DynamicDataSource dynamicDataSource = (DynamicDataSource) DneBeanLocatorUtil.locate("dneDynamicDataSource");
			dynamicDataSource.setTargetDataSources(companyCode, dataSource);
			return response;
		} catch (Exception e) {
			_log.error(e, e);
			return happenError("-1", e.getMessage(), null);
		}
	}
	
	/**
	 * Builds a failure response: error set, boolResult null, category left at BIZ, and the time
	 * and instance fields empty.
	 */
	private DneHttpResponse<SystemHideHttpInfo> happenError(String errorCode,String errorMsg,String presentationMsg){
		DneHttpResponse<SystemHideHttpInfo> response = new DneHttpResponse<SystemHideHttpInfo>();
		DneHttpError error = new DneHttpError();
		error.setErrorCode(errorCode);
		error.setErrorMsg(errorMsg);
		error.setPresentationMsg(presentationMsg);
		response.setError(error);
		return response;
	}

	@Override
	public DneHttpResponse<SystemHideHttpInfo> changeCompanyLog(String companyCode, String priority) {
		DneHttpResponse<SystemHideHttpInfo> response = new DneHttpResponse<SystemHideHttpInfo>();
		response.setBoolResult(true);
		// The level goes to the shared log factory, and there is no catch here, so a failure
		// propagates instead of becoming an error response.
		LogFactoryUtil.getLogFactory().setLevel(priority);
		return response;
	}
	
}
