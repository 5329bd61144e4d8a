/*
 * Static facade that forwards getDB to one DBFactoryImpl instance held in a static field.
 */
package com.mitenex.core.dao.db;

public class DBFactoryUtil {
	public static DB getDB() {
		return getDBFactory().getDB();
	}
	
	private static DBFactory getDBFactory() {
		return _dbFactory;
	}
	
	private static DBFactory _dbFactory = new DBFactoryImpl();
}
