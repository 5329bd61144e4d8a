/*
 * Names the database products the DAO layer can identify.
 */
package com.mitenex.core.dao.db;

public enum DB {
	DB2, DERBY, FIREBIRD, 
	HYPERSONIC, 
	INFORMIX, INGRES, INTERBASE, JDATASTORE,
	MYSQL,
	ORACLE,
	POSTGRESQL,
	SAP, SQLSERVER, SYBASE
}
