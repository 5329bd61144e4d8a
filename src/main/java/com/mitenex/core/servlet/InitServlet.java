/*
 * Runs application startup and shutdown for the web container. init starts the scheduler,
 * registers this application, its database, host and menus through the appServiceRmi bean, and
 * optionally registers a data source for each entry returned by initCompanyAppDb. It then sets the
 * default company on PrincipalThreadLocal, runs an optional custom init class, starts multicast
 * and starts every JmsMessageReceive bean. destroy stops the task executor, the scheduler and
 * multicast, then runs an optional custom destroy class.
 */
package com.mitenex.core.servlet;

import com.mitenex.core.bean.DneBeanLocatorUtil;
import com.mitenex.core.dao.jdbc.DBProperties;
import com.mitenex.core.dao.jdbc.DataSourceFactoryBean;
import com.mitenex.core.dao.jdbc.DynamicDataSource;
import com.mitenex.core.exception.SysException;
import com.mitenex.core.ha.DneMulticastFactory;
import com.mitenex.core.log.Log;
import com.mitenex.core.log.LogFactoryUtil;
import com.mitenex.core.messaging.jms.JmsMessageReceive;
import com.mitenex.core.props.PropsUtil;
import com.mitenex.core.scheduler.DneSchedulerUtil;
import com.mitenex.core.security.app.AppInitService;
import com.mitenex.core.security.app.AppMenuInitService;
import com.mitenex.core.security.auth.PrincipalThreadLocal;
import com.mitenex.core.security.cas.CASClient;
import com.mitenex.core.security.cas.LicClient;
import com.mitenex.core.thread.DneTaskExecutor;
import com.mitenex.core.util.GetterUtil;
import com.mitenex.core.util.Validator;

import java.util.Collection;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.sql.DataSource;

import net.sf.json.JSONObject;

/**
 * 系统初始化Servlet
 * 
 * 
 */
public class InitServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	/**
	 * 系统退出
	 * <p>
	 */
	@Override
	public void destroy() {
		
		//线程池
		DneTaskExecutor.destroy();
		
		//停止定时任务
		DneSchedulerUtil.shutdown();

		// 停止组播
		DneMulticastFactory.stop();
		
		// The class named here is loaded by reflection and needs a public no-argument constructor;
		// reflection errors are logged, and super.destroy still runs.
		String custom = PropsUtil.get("servlet.destroy.custom");
		if(custom!=null){
			try {
				ServletCustomDestroy customDestroy = (ServletCustomDestroy)Class.forName(custom).newInstance();
				customDestroy.destroy();
			} catch (InstantiationException e) {
				_log.error("Servlet initilzation option failed", e);
			} catch (IllegalAccessException e) {
				_log.error("Servlet initilzation option failed", e);
			} catch (ClassNotFoundException e) {
				_log.error("Servlet initilzation option failed", e);
			}
		}
		super.destroy();
	}

	/**
	 * 系统初始化可以继承ServletCustomInit重新定义容器本身Context操作，
	 * 在servlet.init.custom配置参数中指定类全名（含包名）
	 */
	@Override
	public void init() throws ServletException {
		// The scheduler is started before any application registration, so it is already running
		// if a later step throws.
		super.init();
		//启动定时任务管理器
		DneSchedulerUtil.start();
		
		//初始化应用
		AppMenuInitService appServiceRmi = (AppMenuInitService) DneBeanLocatorUtil.locate("appServiceRmi");
		// Without an init service class, startup stops here with SysException before anything is
		// registered.
		String appInitServiceClass = PropsUtil.get("app.init.service.class");
		if(Validator.isNull(appInitServiceClass)){
			throw new SysException("Please to set application init service!");
		}
		try {
			AppInitService appInitService =(AppInitService)Class.forName(appInitServiceClass).newInstance();
			//注册应用
			String contextPath = appInitService.awareMyContextPath();
			// Order matters: initDB and initApp return the dbCode and appCode that initAppHost and
			// the later steps need.
			String dbCode = appServiceRmi.initDB(appInitService.awareMyContextPath(), appInitService.awareDB());
			String appCode = appServiceRmi.initApp(appInitService.awareMyName(), appInitService.awareMyVersion(), appInitService.awareMyDescription(), contextPath);
			appServiceRmi.initAppHost(appInitService.awareMyInstanceId(), appInitService.awareMyHost(), appInitService.awareMyPort(), appCode, dbCode);
			PrincipalThreadLocal.setApp(appCode.toString());
			PrincipalThreadLocal.setAppContextPath(contextPath);
			
			// Only -3 (not approved) and -2 (expired) are acted on, and only by logging a JSON
			// error; startup continues in both cases.
			int valid = LicClient.validApp();
			JSONObject json = new JSONObject();
			if(valid == -3) {
				json.put("st", "-100");
				json.put("msg", "The application must be approved by the control center!");//该应用未联控审批
				_log.error(json);
			} else if(valid == -2) {
				json.put("st", "-101");
				json.put("msg", "The application has expired!");//应用已过期
				_log.error(json);
			}
			
			//初始化菜单资源以及权限
			appInitService.initMyMenu(appServiceRmi, appCode);
			
			// 带多数据源
			boolean multiSchema = GetterUtil.getBoolean(PropsUtil.get("multi.schema.enabled"), false);
			// For each company key, the settings start from the jdbc.default. properties. Each
			// non-empty DBProperties field overrides its entry, and the resulting data source is
			// registered in dneDynamicDataSource under that key.
			if (multiSchema) {
				Map<String, DBProperties> map = appServiceRmi.initCompanyAppDb(appCode);
				Set<String> keys = map.keySet();
				for (String key : keys) {
					DBProperties dp = map.get(key);
					Properties props = PropsUtil.getProperties("jdbc.default.", true);
					if (Validator.isNotNull(dp.getDriverName())) {
						props.put("driverClassName", dp.getDriverName());
					}
					if (Validator.isNotNull(dp.getUrl())) {
						props.put("url", dp.getUrl());
					}
					if (Validator.isNotNull(dp.getUserName())) {
						props.put("username", dp.getUserName());
					}
					if (Validator.isNotNull(dp.getPassword())) {
						props.put("password", dp.getPassword());
					}
					if (Validator.isNotNull(dp.getJndiName())) {
						props.put("jndi.name", dp.getJndiName());
					}
					
					DataSourceFactoryBean bean = new DataSourceFactoryBean();
					bean.setProperties(props);
					// A failure in one company's data source is logged and skipped, so the
					// remaining companies are still registered.
					try {
						DataSource dataSource = bean.createInstance();
						DynamicDataSource dynamicDataSource = (DynamicDataSource) DneBeanLocatorUtil.locate("dneDynamicDataSource");
						dynamicDataSource.setTargetDataSources(key, dataSource);
					} catch (Exception e) {
						_log.error(e, e);
					}
				}
			}
		} catch (InstantiationException e) {
			// Reflection failures for the init service become ServletException, which aborts init
			// before the company, custom init, multicast and JMS steps.
			throw new ServletException("App initilzation option failed", e);
		} catch (IllegalAccessException e) {
			throw new ServletException("App initilzation option failed", e);
		} catch (ClassNotFoundException e) {
			throw new ServletException("App initilzation option failed", e);
		}
		
		// Both the default and the current company are set to the id CASClient returns.
		String defaultCompanyId = CASClient.getDefaultCompanyId();
		PrincipalThreadLocal.setDefaultCompany(defaultCompanyId);
		PrincipalThreadLocal.setCompany(defaultCompanyId);
		
		String custom = PropsUtil.get("servlet.init.custom");
		if(custom!=null){
			try {
				ServletCustomInit customInit = (ServletCustomInit)Class.forName(custom).newInstance();
				customInit.initialize();
			} catch (InstantiationException e) {
				_log.error("Servlet initilzation option failed", e);
			} catch (IllegalAccessException e) {
				_log.error("Servlet initilzation option failed", e);
			} catch (ClassNotFoundException e) {
				_log.error("Servlet initilzation option failed", e);
			}
		}
		
		// 组播开始
		DneMulticastFactory.start();
		
		// 启动所有已定义的jms消息接收bean
		Map<String, JmsMessageReceive> map = DneBeanLocatorUtil.getBeanLocator().getApplicationContext().getBeansOfType(JmsMessageReceive.class);
		// With no JmsMessageReceive beans there is nothing more to start, so init returns.
		if (Validator.isNull(map) || map.size() <= 0) return;
		Collection<JmsMessageReceive> cols = map.values();
		for (JmsMessageReceive rec : cols) {
			// Each receiver is started under its own try, so one failing receiver does not stop
			// the others.
			try {
				rec.start();
			} catch (Exception e) {
				_log.error(e, e);
			}
		}
 	}

	private static Log _log = LogFactoryUtil.getLog(InitServlet.class);
}
