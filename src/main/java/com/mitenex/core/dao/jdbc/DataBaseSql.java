/*
 * Builds SQL text for reading schema metadata (table names, column details, primary keys, foreign
 * keys) from Oracle's user dictionary views or MySQL's information_schema. Each public method
 * splices its arguments into string literals through escapeOracle or escapeMySQL, and into an
 * identifier through quoteMySQLIdentifier. MySQL queries start with a USE statement, so each
 * returned string holds two statements separated by a semicolon.
 */
package com.mitenex.core.dao.jdbc;

import com.mitenex.core.util.Validator;

public class DataBaseSql {
	
	public static String getTableSqlOracle(){
		return "SELECT TABLE_NAME FROM USER_TABLES";
	}
	
	public static String getTableSqlMysql(String database){
		// The database name becomes a backtick-quoted identifier, not a string literal.
		return new StringBuilder().append("USE ").append(quoteMySQLIdentifier(database)).append("; SHOW TABLES").toString();
	}
	
	/**
	 * Doubles single quotes so the value stays inside a '...' literal, e.g. O'Brien becomes
	 * O''Brien; null returns null, which StringBuilder appends as the text null.
	 */
	private static String escapeOracle(String value){
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * Doubles backslashes first and then single quotes, e.g. a\'b becomes a\\''b.
	 */
	private static String escapeMySQL(String value){
		return value == null ? null : value.replace("\\", "\\\\").replace("'", "''");
	}
	
	/**
	 * String.valueOf turns null into the word null; inner backticks are doubled, e.g. my`db
	 * becomes `my``db`.
	 */
	private static String quoteMySQLIdentifier(String value){
		return "`" + String.valueOf(value).replace("`", "``") + "`";
	}
	
	//获得表字段
	public static String getFieldSqlOracle(String table){
		// The table name is upper-cased to match how Oracle stores unquoted names; a null table
		// throws NullPointerException.
		return new StringBuilder().append("select COLUMN_NAME, DATA_TYPE, CHAR_LENGTH, DATA_PRECISION,DATA_SCALE,NULLABLE from user_tab_columns where table_name = '").append(escapeOracle(table.toUpperCase())).append("'").toString();
	}
	
	public static String getFieldSqlOracle(String table,String columnName){
		// A null or empty column (as Validator.isNull decides) yields the same query as the
		// one-argument form.
		if(Validator.isNull(columnName)){
			return new StringBuilder().append("select COLUMN_NAME, DATA_TYPE, CHAR_LENGTH, DATA_PRECISION,DATA_SCALE,NULLABLE from user_tab_columns where table_name = '").append(escapeOracle(table.toUpperCase())).append("'").toString();
		}else{
			// Only the table is upper-cased; the column name must match the dictionary's case
			// exactly.
			return new StringBuilder().append("select COLUMN_NAME, DATA_TYPE, CHAR_LENGTH, DATA_PRECISION,DATA_SCALE,NULLABLE from user_tab_columns where table_name = '").append(escapeOracle(table.toUpperCase())).append("' and COLUMN_NAME = '").append(escapeOracle(columnName)).append("'").toString();
		}
				
	}
	
	public static String getFieldSqlMySQL(String database, String table){
		// Neither name is case-converted; rows are filtered by both table and schema.
		return new StringBuilder().append("USE information_schema; SELECT COLUMN_NAME, DATA_TYPE, CHARACTER_MAXIMUM_LENGTH, NUMERIC_PRECISION, NUMERIC_SCALE, IS_NULLABLE  FROM COLUMNS WHERE TABLE_NAME = '")
				              .append(escapeMySQL(table))
				              .append("' and TABLE_SCHEMA = '")
				              .append(escapeMySQL(database))
				              .append("' ")
				              .toString();
	
	}
	public static String getFieldSqlMySQL(String database, String table,String columnName){

		if(Validator.isNull(columnName)){
			return new StringBuilder().append("USE information_schema; SELECT COLUMN_NAME, DATA_TYPE, CHARACTER_MAXIMUM_LENGTH, NUMERIC_PRECISION, NUMERIC_SCALE, IS_NULLABLE  FROM COLUMNS WHERE TABLE_NAME = '")
		              .append(escapeMySQL(table))
		              .append("' and TABLE_SCHEMA = '")
		              .append(escapeMySQL(database))
		              .append("' ")
		              .toString();
		}else{
			return new StringBuilder().append("USE information_schema; SELECT COLUMN_NAME, DATA_TYPE, CHARACTER_MAXIMUM_LENGTH, NUMERIC_PRECISION, NUMERIC_SCALE, IS_NULLABLE  FROM COLUMNS WHERE TABLE_NAME = '")
		              .append(escapeMySQL(table))
		              .append("' and TABLE_SCHEMA = '")
		              .append(escapeMySQL(database))
		              .append("' and COLUMN_NAME = '")
		              .append(escapeMySQL(columnName))
		              .append("'")
		              .toString();
		}
	}
	
	//通过表名获得主键
	public static String getPkSqlOracle(String table){
		// Joins the table's constraints of type 'P' to their columns, giving one row per
		// primary-key column.
		return new StringBuilder().append("select col.column_name from user_constraints con, user_cons_columns col where con.constraint_name = col.constraint_name and con.constraint_type='P' and col.table_name = '").append(escapeOracle(table.toUpperCase())).append("'").toString();
	}
	
	public static String getPkSqlMySQL(String database, String table){
		return new StringBuilder().append("USE information_schema; SELECT COLUMN_NAME FROM COLUMNS WHERE TABLE_NAME = '")
								  .append(escapeMySQL(table))
								  .append("' AND COLUMN_KEY = 'PRI'")
								  .append("and TABLE_SCHEMA = '")
								  .append(escapeMySQL(database))
								  .append("' ")
								  .toString();
	}
	
	//根据表名获得外键
	public static String getFkSqlOracle(String table){
        // Subquery r lists the columns of each constraint that this table's foreign keys
        // reference; the outer join matches the table's own foreign-key columns on
        // r_constraint_name. Each row gives the local column, the referenced table and the
        // referenced column.
        return new StringBuilder().append("select distinct(col.column_name),r.table_name, r.column_name from user_constraints con, user_cons_columns col, (select t2.table_name,t2.column_name,t1.r_constraint_name  from user_constraints t1,user_cons_columns t2  where t1.r_constraint_name =t2.constraint_name  and t1.table_name='")
        		  .append(escapeOracle(table.toUpperCase()))
        		  .append("') ")
        		  .append("r where con.constraint_name=col.constraint_name and ")
        		  .append("con.r_constraint_name=r.r_constraint_name and con.table_name='")
        		  .append(escapeOracle(table.toUpperCase()))
        		  .append("' ")
        		  .toString();
	}
	
	public static String getFkSqlMySQL(String database, String table){
        // Left-joins the table's foreign-key usage rows to the primary-key columns of the
        // referenced tables. The third column is therefore the referenced table's primary key,
        // with one row per primary-key column when that key is composite, and null when no PRI
        // column is found.
        return new StringBuilder().append("USE information_schema; SELECT F.COLUMN_NAME, F.REFERENCED_TABLE_NAME,PK.COLUMN_NAME ")
        		  .append("FROM KEY_COLUMN_USAGE F LEFT JOIN  ")
        		  .append("(SELECT COLUMN_NAME, TABLE_NAME FROM COLUMNS WHERE TABLE_SCHEMA = '")
        		  .append(escapeMySQL(database))
        		  .append("' AND TABLE_NAME IN  ")
        		  .append("(SELECT REFERENCED_TABLE_NAME FROM KEY_COLUMN_USAGE WHERE TABLE_SCHEMA = '")
        		  .append(escapeMySQL(database))
        		  .append("' AND TABLE_NAME = '")
        		  .append(escapeMySQL(table))
        		  .append("' AND REFERENCED_TABLE_NAME IS NOT NULL)  AND COLUMN_KEY = 'PRI')")
        		  .append(" PK ON F.REFERENCED_TABLE_NAME = PK.TABLE_NAME  WHERE F.TABLE_NAME = '")
        		  .append(escapeMySQL(table))
        		  .append("' AND F.REFERENCED_TABLE_NAME IS NOT NULL AND F.TABLE_SCHEMA='")
        		  .append(escapeMySQL(database))
        		  .append("' ;")
        		  .toString();

	
	}

}
