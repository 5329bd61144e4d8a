package com.mitenex.core.security.app;

import com.mitenex.core.dao.jdbc.DBProperties;

import java.util.Map;

/**
 * InitServlet passes initDB(contextPath, db), initApp(name, version, description, contextPath) and
 * initAppHost(instanceId, host, port, appCode, dbCode); addAppMenu, addAppConfig and
 * initCompanyAppDb take the app code that initMyMenu is handed.
 */
public interface AppMenuInitService {
	public String initDB(String companyId,DBProperties db);
	public String initAppHost(String companyId,String host,int port,String contextPath,String description);
	public String initApp(String companyId,float version,String name,String description);
	public String addAppMenu(String companyId,String parentId,String menuName,String description);
	public String addAppConfig(String companyId,String name,String value);
	/**
	 * Returns DBProperties keyed by String for the given app id.
	 */
	public Map<String,DBProperties> initCompanyAppDb(String appid);
}
