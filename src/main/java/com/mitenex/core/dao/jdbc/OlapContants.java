/*
 * Shared string constants: JDBC driver class names that tell databases apart, plus values for copy
 * modes, job types, job states and a scheduler name prefix.
 */
package com.mitenex.core.dao.jdbc;

public class OlapContants {
	public final static String DB_SQL_SERVER = "com.microsoft.jdbc.sqlserver.SQLServerDriver";
	/**
	 * JdbcDaoSupport compares driver names with this value, ignoring case, to choose the Oracle
	 * SQL.
	 */
	public final static String DB_ORACLE = "oracle.jdbc.driver.OracleDriver";
	public final static String DB_MYSQL = "org.gjt.mm.mysql.Driver";
	public final static String DB_DB2 = "com.ibm.db2.jdbc.app.DB2Driver";
	public final static String DB_ACCESS = "sun.jdbc.odbc.JdbcOdbcDriver";
	
	public final static String COPY_INCREMENTAL = "copy_incremental";
	
	public final static String COPY_FULL = "copy_full";
	
	public final static String JOB_TYPE_DB = "job_type_db";
	public final static String JOB_TYPE_INTERFACE = "job_type_interface";
	public final static String JOB_INPROCESS = "inprocess";
	public final static String JOB_STOP = "stop";
	
	public final static String OLAP_SCHEDULER=  "olap_scheduler_";

}
