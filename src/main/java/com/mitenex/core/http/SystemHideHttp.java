/*
 * Web service contract for per-company administration: set up and tear down a company, point a
 * company at a new database, and change the log level. Every operation returns a DneHttpResponse.
 */
package com.mitenex.core.http;

import javax.jws.WebMethod;
import javax.jws.WebService;

@WebService
public interface SystemHideHttp extends BaseHttp {

	@WebMethod
	public DneHttpResponse<SystemHideHttpInfo> initCompany(String companyCode);
	
	@WebMethod
	public DneHttpResponse<SystemHideHttpInfo> destroyCompany(String companyCode);
		
	@WebMethod
	public DneHttpResponse<SystemHideHttpInfo> changeCompanyDb(String companyCode,String dburl,String dbUserName,String dbPassword,String dbDriverName,String jndiName);
	
	@WebMethod
	public DneHttpResponse<SystemHideHttpInfo> changeCompanyLog(String companyCode,String priority);
	
}
