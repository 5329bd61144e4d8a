/*
 * Spring JDBC base that writes database-specific SQL fragments: a literal for a Java Date, and a
 * date column formatted to a year, month, week, day, hour or weekday bucket for grouping. The
 * database kind is derived once from the hibernate.dialect property and cached in the static
 * dialect field, which all instances share.
 */
package com.mitenex.core.dao;

import com.mitenex.core.props.PropsUtil;
import com.mitenex.core.util.DateUtil;

import java.text.DateFormat;
import java.util.Date;

import org.springframework.jdbc.core.support.JdbcDaoSupport;

public class DneJdbcDaoSupport extends JdbcDaoSupport{
	public static String dialect;
	public static final String DIALECT_ORACLE = "Oracle";
	public static final String DIALECT_MYSQL = "MySQL";
	public static final String DIALECT_SQLSERVER = "SQLServer";
	public static final String getLastInsertIdSQL = "SELECT LAST_INSERT_ID()";
	
	/**
	 * 查询当前会话最近一次插入记录生产的ID，仅支持MySQL
	 * @return
	 */
	public int getLastInsertId(){
		// MySQL only; LAST_INSERT_ID is per connection, so this reflects an insert made on the
		// same connection.
		return getJdbcTemplate().queryForInt(getLastInsertIdSQL);
	}
	
	/**
	 * 将java日期对象转为sql的时间表示（to_date('text','format')）
	 * @param date
	 * @return
	 */
	public String toDate(Date date){
		DateFormat df = DateUtil.getCnDateFormat("yyyy-MM-dd HH:mm:ss");
		String str = df.format(date);
		// Oracle gets to_date with a mask matching the Java pattern above; other dialects get the
		// formatted text quoted.
		if(getDialect().equals(DIALECT_ORACLE)){
			return new StringBuilder(" to_date('").append(str).append("','yyyy-MM-dd hh24:mi:ss') ").toString();
		}else{
			return new StringBuilder(" '").append(str).append("' ").toString();
		}
	}
	
	/**
	 * 将列转为指定的日期格式。按年、月、周、日、小时、星期进行分组统计用到。
	 * @param dateColumn
	 * @param arrange 可以是：year:按年显示；month：按月显示；week：按周显示；day：按天显示；hour：按小时显示；dayOfWeek：按星期显示
	 * @return
	 */
	public String toChar(String dateColumn,String arrange){
		// Only MySQL and Oracle are handled; any other dialect gets null.
		if(getDialect().equals(DIALECT_MYSQL)){
			return new StringBuilder(" DATE_FORMAT(").append(dateColumn).append(",'").append(mysqlDateFormat(arrange)).append("') ").toString();
		}else if(getDialect().equals(DIALECT_ORACLE)){
			return new StringBuilder(" to_char(").append(dateColumn).append(",'").append(oracleDateFormat(arrange)).append("') ").toString();
		}
		return null;
	}
	
	/**
	 * Here and in mysqlDateFormat, any arrange value not listed, including day, falls back to a
	 * year-month-day mask.
	 */
	private static String oracleDateFormat(String arrange){
		if(arrange.equals("year"))
			return "yyyy";
		else if(arrange.equals("month"))
			return "yyyy-MM";
		else if(arrange.equals("week"))
			return "iw";
		else if(arrange.equals("hour"))
			return "hh24";
		else if(arrange.equals("dayOfWeek"))
			return "day";
		else
			return "yyyy-MM-dd";
	}
	
	private static String mysqlDateFormat(String arrange){
		if(arrange.equals("year"))
			return "%Y";
		else if(arrange.equals("month"))
			return "%Y-%m";
		else if(arrange.equals("week"))
			return "%u";
		else if(arrange.equals("hour"))
			return "%H";
		else if(arrange.equals("dayOfWeek"))
			return "%W";
		else
			return "%Y-%m-%d";
	}
	
	public String getDialect(){
		if(dialect==null){
			String str = PropsUtil.get("hibernate.dialect");
			// Stripping the package leaves a name such as MySQL5Dialect, which maps to MySQL by
			// prefix; any name starting with neither Oracle nor MySQL is treated as SQL Server.
			str = str.replaceAll("org.hibernate.dialect.", "");
			if(str.startsWith(DIALECT_ORACLE)){
				dialect = DIALECT_ORACLE;
			}else if(str.startsWith(DIALECT_MYSQL)){
				dialect = DIALECT_MYSQL;
			}else{
				dialect = DIALECT_SQLSERVER;
			}
		}
		return dialect;
	}
}
