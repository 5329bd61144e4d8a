/*
 * Contract for any source that reports the DB in use.
 */
package com.mitenex.core.dao.db;

public interface DBFactory {
	public DB getDB() ;
}
