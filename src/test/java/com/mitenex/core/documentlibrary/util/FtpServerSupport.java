package com.mitenex.core.documentlibrary.util;

import com.mitenex.core.props.PropsUtil;

import java.io.File;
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

/**
 * An Apache FtpServer on this machine at dl.hook.ftp.port, with the dl.hook.ftp.user account
 * whose home is the given folder.
 */
public class FtpServerSupport {

	public static FtpServer start(File home) throws Exception {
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
