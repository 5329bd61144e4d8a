// STAND-IN for the base platform server, which is not part of this project (see PlatformStandIn).
package com.mitenex.stub.platform;

import com.mitenex.core.dao.jdbc.DBProperties;
import com.mitenex.core.security.app.AppMenuInitService;
import com.mitenex.remote.ConfigHttpInfo;
import com.mitenex.remote.MenuHttpInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * STAND-IN for the base platform server (not part of the project; see PlatformStandIn). Application
 * registration, taking the arguments in the order InitServlet passes them: initDB(contextPath, db)
 * keeps the database and answers its code; initApp(name, version, description, contextPath) answers
 * the app code (the same app for the same context path); initAppHost(instanceId, host, port, appCode,
 * dbCode) records the instance and ties the app to that database, which initCompanyAppDb(appCode)
 * then answers for the default company. addAppMenu(appCode, parentMenuCode, name, description) and
 * addAppConfig(appCode, name, value) take the app code that initMyMenu is handed and store a menu
 * (under the company root when no parent is given) or a config (section = app code) of the default
 * company, answering its code.
 */
public class AppStandIn implements AppMenuInitService {

	private final Map<String, DBProperties> dbs = new HashMap<String, DBProperties>();

	/** context path -> app code */
	private final Map<String, String> apps = new HashMap<String, String>();

	/** app code -> db code */
	private final Map<String, String> appDbs = new HashMap<String, String>();

	/** instance id -> host:port */
	private final Map<String, String> hosts = new HashMap<String, String>();

	private final StandInData data;

	AppStandIn(StandInData data) {
		this.data = data;
	}

	public synchronized String initDB(String contextPath, DBProperties db) {
		String code = data.code("DB");
		dbs.put(code, db);
		return code;
	}

	public synchronized String initAppHost(String instanceId, String host, int port, String appCode, String dbCode) {
		hosts.put(instanceId, host + ":" + port);
		appDbs.put(appCode, dbCode);
		return instanceId;
	}

	public synchronized String initApp(String name, float version, String description, String contextPath) {
		String code = apps.get(contextPath);
		if (code == null) {
			code = data.code("APP");
			apps.put(contextPath, code);
		}
		return code;
	}

	public String addAppMenu(String appCode, String parentId, String menuName, String description) {
		MenuHttpInfo menu = new MenuHttpInfo();
		menu.setCompanyCode(data.defaultCompany());
		menu.setAppCode(appCode);
		menu.setParentCode(parentId);
		menu.setName(menuName);
		menu.setDescription(description);
		return data.menus.addMenu(menu).getHttpInfo().getMenuCode();
	}

	public String addAppConfig(String appCode, String name, String value) {
		ConfigHttpInfo config = new ConfigHttpInfo();
		config.setCompanyCode(data.defaultCompany());
		config.setSection(appCode);
		config.setName(name);
		config.setValue(value);
		return data.configs.addConfig(config).getHttpInfo().getConfigCode();
	}

	public synchronized Map<String, DBProperties> initCompanyAppDb(String appid) {
		Map<String, DBProperties> map = new HashMap<String, DBProperties>();
		DBProperties db = dbs.get(appDbs.get(appid));
		if (db != null) {
			map.put(data.defaultCompany(), db);
		}
		return map;
	}
}
