package com.mitenex.core.dao.db;

import com.mitenex.core.props.PropsUtil;

/**
 * Works out the DB from the configured hibernate.dialect (e.g. org.hibernate.dialect.MySQL5Dialect)
 * or, failing that, from jdbc.default.driverClassName. Never returns null: an unrecognised
 * database counts as MYSQL.
 */
public class DBFactoryImpl implements DBFactory {

	public DB getDB() {
		String dialect = PropsUtil.get("hibernate.dialect", "");
		dialect = dialect.substring(dialect.lastIndexOf('.') + 1).toUpperCase();
		String driver = PropsUtil.get("jdbc.default.driverClassName", "").toUpperCase();

		// H2 and HSQLDB both count as HYPERSONIC
		if (dialect.startsWith("H2") || dialect.startsWith("HSQL")) {
			return DB.HYPERSONIC;
		}
		for (DB db : DB.values()) {
			if (dialect.startsWith(db.name())) {
				return db;
			}
		}
		if (driver.startsWith("ORG.H2.") || driver.startsWith("ORG.HSQLDB.")) {
			return DB.HYPERSONIC;
		}
		for (DB db : DB.values()) {
			if (driver.indexOf(db.name()) != -1) {
				return db;
			}
		}
		return DB.MYSQL;
	}
}
