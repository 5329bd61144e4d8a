/*
 * Plain serializable holder for the settings that open one database connection, given either as
 * driver, url and credentials or as a JNDI name. Each field starts as null.
 */
package com.mitenex.core.dao.jdbc;

import java.io.Serializable;

/**
 * 数据库连接参数：驱动、url、用户名、密码、库名、JNDI名、端口。
 * 经RMI在应用与平台之间传递（AppMenuInitService.initDB / initCompanyAppDb），故可序列化。
 */
public class DBProperties implements Serializable {

	/**
	 * Kept fixed so serialized instances stay compatible while the fields are unchanged; if the
	 * value does not match, deserialization fails with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	private String driverName;
	private String url;
	private String userName;
	private String password;
	private String dbName;
	private String jndiName;
	/**
	 * The port is kept as text exactly as given; nothing here parses or checks it.
	 */
	private String port;

	public String getDriverName() {
		return driverName;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getDbName() {
		return dbName;
	}

	public void setDbName(String dbName) {
		this.dbName = dbName;
	}

	public String getJndiName() {
		return jndiName;
	}

	public void setJndiName(String jndiName) {
		this.jndiName = jndiName;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	/**
	 * 连接失败时作为异常信息使用（不含密码）。
	 */
	public String toString() {
		// Null fields print as the text "null", because that is how StringBuilder.append writes a
		// null String.
		return new StringBuilder("DBProperties[driverName=").append(driverName)
			.append(", url=").append(url).append(", userName=").append(userName)
			.append(", dbName=").append(dbName).append(", jndiName=").append(jndiName)
			.append(", port=").append(port).append("]").toString();
	}
}
