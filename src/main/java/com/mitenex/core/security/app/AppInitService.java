/*
 * Abstract base an application extends to describe itself for registration: subclasses supply
 * name, description, version and menu setup, while database settings, instance id, host, port and
 * context path default to values read from the properties layer.
 */
package com.mitenex.core.security.app;

import com.mitenex.core.dao.jdbc.DBProperties;
import com.mitenex.core.props.PropsUtil;
import com.mitenex.core.props.PropsValues;
import com.mitenex.core.util.GetterUtil;

import java.io.Serializable;

public abstract class AppInitService implements Serializable {
	private static final long serialVersionUID = -7545546900004872593L;
	public abstract String awareMyName();

	public abstract String awareMyDescription();

	public abstract float awareMyVersion();

	/**
	 * Builds a new DBProperties on each call from the jdbc.default.* property keys; a subclass may
	 * override it to describe another database.
	 */
	public DBProperties awareDB() {
		DBProperties db = new DBProperties();
		db.setJndiName(PropsUtil.get("jdbc.default.jndi.name"));
		db.setDriverName(PropsUtil.get("jdbc.default.driverClassName"));
		db.setPassword(PropsUtil.get("jdbc.default.password"));
		db.setUrl(PropsUtil.get("jdbc.default.url"));
		db.setUserName(PropsUtil.get("jdbc.default.username"));
		return db;
	}

	public String awareMyInstanceId() {
		return PropsValues.INSTANCE_ID;
	}

	public String awareMyHost() {
		return PropsValues.INSTANCE_HOST;
	}

	public int awareMyPort() {
		return GetterUtil.getInteger(PropsValues.INSTANCE_PORT);
	}

	public String awareMyContextPath() {
		return PropsUtil.get("app.context.path");
	}

	public abstract void initMyMenu(AppMenuInitService ms, String appid);
}
