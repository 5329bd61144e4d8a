package com.mitenex.core.dao.jdbc;

import java.io.Serializable;

/**
 * 数据库连接参数. Travels over RMI (AppMenuInitService.initDB and initCompanyAppDb), so it is
 * Serializable. JdbcDaoSupport opens connections from it; toString names the database but leaves the
 * password out, since it goes into exception messages.
 */
public class DBProperties implements Serializable {

	private static final long serialVersionUID = 1L;

	private String driverName;

	private String url;

	private String userName;

	private String password;

	private String dbName;

	private String jndiName;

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

	public String toString() {
		return "DBProperties[driverName=" + driverName + ", url=" + url + ", userName=" + userName
				+ ", dbName=" + dbName + ", jndiName=" + jndiName + ", port=" + port + "]";
	}
}
