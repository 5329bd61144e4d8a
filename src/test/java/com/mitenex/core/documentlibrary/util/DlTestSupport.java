package com.mitenex.core.documentlibrary.util;

import com.mitenex.core.bean.BeanLocatorImpl;
import com.mitenex.core.bean.DneBeanLocatorUtil;
import com.mitenex.core.props.PropsUtil;
import com.mitenex.core.security.auth.PrincipalThreadLocal;
import com.mitenex.stub.platform.PlatformStandIn;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * What the document-library tests start: the platform stand-in with the clients of
 * spring-base.xml, a company of their own (so files left on disk by an earlier run never clash),
 * the hook named by dl.hook.impl, and an Apache FtpServer for FTPHook.
 */
public class DlTestSupport {

	private static ApplicationContext context;

	public static synchronized void startPlatform() throws Exception {
		PlatformStandIn.start();
		if (context == null) {
			context = new ClassPathXmlApplicationContext("classpath*:spring-base.xml");
		}
		DneBeanLocatorUtil.setBeanLocator(new BeanLocatorImpl(
			Thread.currentThread().getContextClassLoader(), context));
		PrincipalThreadLocal.setCompany("c" + System.nanoTime());
		PrincipalThreadLocal.setName("tester");
	}

	/** Names the hook in dl.hook.impl and lets DLHookFactoryUtil create it anew. */
	public static void useHook(Class<? extends Hook> hookClass) throws Exception {
		System.setProperty("dl.hook.impl", hookClass.getName());
		Field hook = DLHookFactoryUtil.class.getDeclaredField("hook");
		hook.setAccessible(true);
		hook.set(null, null);
	}

	/** An FTP server at dl.hook.ftp.host/port with the dl.hook.ftp.user account, home in home. */
	public static FtpServer startFtp(File home) throws Exception {
		FtpServerFactory serverFactory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress(PropsUtil.get("dl.hook.ftp.host"));
		listener.setPort(Integer.parseInt(PropsUtil.get("dl.hook.ftp.port")));
		serverFactory.addListener("default", listener.createListener());
		UserManager users = new PropertiesUserManagerFactory().createUserManager();
		BaseUser user = new BaseUser();
		user.setName(PropsUtil.get("dl.hook.ftp.user"));
		user.setPassword(PropsUtil.get("dl.hook.ftp.password"));
		user.setHomeDirectory(home.getAbsolutePath());
		List<Authority> authorities = new ArrayList<Authority>();
		authorities.add(new WritePermission());
		user.setAuthorities(authorities);
		users.save(user);
		serverFactory.setUserManager(users);
		FtpServer server = serverFactory.createServer();
		server.start();
		return server;
	}
}
