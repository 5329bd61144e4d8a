package com.mitenex.core.security.app;

import com.mitenex.core.dao.jdbc.DBProperties;

import java.util.Map;

/**
 * InitServlet passes initDB(contextPath, db), initApp(name, version, description, contextPath) and
 * initAppHost(instanceId, host, port, appCode, dbCode); addAppMenu, addAppConfig and
 * initCompanyAppDb take the app code that initMyMenu is handed.
 */
public interface AppMenuInitService {
	public String initDB(String contextPath,DBProperties db);
	public String initAppHost(String instanceId,String host,int port,String appCode,String dbCode);
	public String initApp(String name,float version,String description,String contextPath);
	public String addAppMenu(String appCode,String parentId,String menuName,String description);
	public String addAppConfig(String appCode,String name,String value);
	/**
	 * Returns DBProperties keyed by String for the given app code.
	 */
	public Map<String,DBProperties> initCompanyAppDb(String appCode);
}
