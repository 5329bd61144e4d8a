/*
 * Opens JDBC connections and runs catalogue queries (tables, columns, foreign and primary keys)
 * against MySQL or Oracle, returning each row as an Object array. Connection settings come either
 * from a caller's DBProperties or from two lazily built, cached DBProperties read from the
 * jdbc.default.* properties. open gets a connection through JNDI or DriverManager with auto-commit
 * off, which is why the queryData variants commit after reading. The get* lookups pick dialect SQL
 * from DataBaseSql by driver name and pass it to queryData, which either uses the caller's
 * connection or opens and closes its own.
 */
package com.mitenex.core.dao.jdbc;

import com.mitenex.core.log.Log;
import com.mitenex.core.log.LogFactoryUtil;
import com.mitenex.core.props.PropsUtil;
import com.mitenex.core.util.StringUtil;
import com.mitenex.core.util.Validator;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

public class JdbcDaoSupport {
	private static Log log = LogFactoryUtil.getLog(JdbcDaoSupport.class);
	/**
	 * Cached settings for read connections, built on the first call of getReadDbProperties and
	 * kept for the life of the class.
	 */
	private static DBProperties readDbProperties;
	/**
	 * Cached settings for write connections, built on the first call of getWriteDbProperties.
	 */
	private static DBProperties writeDbProperties;
	/**
	 * Returns a new connection that the caller must close, for example with close. When the JNDI
	 * name passes Validator.isNotNull, the connection comes from a DataSource looked up by that
	 * name, and the URL and credentials are not used. Otherwise the driver class is loaded and
	 * DriverManager connects, passing credentials only when a user name is set.
	 */
	public static Connection open (DBProperties dbProperties, boolean isread) throws UnSupportDBException, CreateConnFailedException{
		String connectionUrl = getConnectionUrl(dbProperties.getDriverName(), dbProperties.getDbName(), dbProperties.getUrl(), dbProperties.getPort());	
		Connection con = null;
		log.debug("jdbc url:"+connectionUrl);
		try {
			if(Validator.isNotNull(dbProperties.getJndiName())){
				DataSourceFactoryBean bean = new DataSourceFactoryBean();					
				DataSource dataSource = bean.createDataSourceJndi(dbProperties.getJndiName());
				con = dataSource.getConnection();
			}else{
				Class.forName(dbProperties.getDriverName()).newInstance();
				if(Validator.isNull(dbProperties.getUserName())){
					con=DriverManager.getConnection(connectionUrl);
				}else{
					con=DriverManager.getConnection(connectionUrl,dbProperties.getUserName(),dbProperties.getPassword());
				}
			}
			// Every connection opened here has auto-commit off, so callers must commit; read
			// connections are also flagged read-only.
			con.setAutoCommit(false);
			if(isread)
				con.setReadOnly(true);
		} catch (InstantiationException e) {
			throw new CreateConnFailedException(dbProperties.toString(),e);
		} catch (IllegalAccessException e) {
			throw new CreateConnFailedException(dbProperties.toString(),e);
		} catch (ClassNotFoundException e) {
			throw new CreateConnFailedException(dbProperties.toString(),e);
		} catch (SQLException e) {
			throw new CreateConnFailedException(dbProperties.toString(),e);
		}catch (Exception e) {
			throw new RuntimeException(dbProperties.toString(),e);
		}
		return con;
	}

	/**
	 * Runs sql on a connection the caller owns and leaves that connection open. The text is split
	 * on ';' and each part goes through executeQuery, so each part must be a query. Each row
	 * becomes an array of fieledSize values from columns 1..fieledSize; with fieledSize 3, row[2]
	 * holds column 3. A fieledSize above the column count makes getObject throw SQLException.
	 */
	public static List<Object[]> queryData(Connection con, String sql, int fieledSize) throws SQLException {
		PreparedStatement ps=null;
		ResultSet rs=null;
		try{
			// only the result of the last statement is read
			for(String statement:StringUtil.split(sql,";")){
				// Closes the previous part's statement before preparing the next, so only one
				// statement is open at a time.
				if(ps!=null)
					ps.close();
				ps=con.prepareStatement(statement);
				rs=ps.executeQuery();
			}
			List<Object[]> datas  = new ArrayList<Object[]>();
			Object[] row =null;
			while(rs.next()){
				row = new Object[fieledSize];
				for(int i=0;i<fieledSize;i++){
					row[i]= rs.getObject(i+1);
				}
				datas.add(row);
			}
			rs.close();
			ps.close();
			// Commits only when the caller's connection has auto-commit off, as connections from
			// open do, which ends the read transaction.
			if(!con.getAutoCommit())
				con.commit();
			return datas;
		}catch (SQLException e) {
			throw e;
		}finally{
			// closing the statement also closes its result set
			if(ps!=null)
				ps.close();
		}
	}
	
	/**
	 * Reads rows the same way as the connection overload, but on its own read-only connection from
	 * openReadCon. The connection is committed on success and closed in finally, even when the
	 * query fails.
	 */
	public static List<Object[]> queryData(String sql, int fieledSize) throws UnSupportDBException, CreateConnFailedException, SQLException {
		Connection con = openReadCon();
		try{
			PreparedStatement ps=null;
			ResultSet rs=null;
			// only the result of the last statement is read
			for(String statement:StringUtil.split(sql,";")){
				ps=con.prepareStatement(statement);
				rs=ps.executeQuery();
			}
			List<Object[]> datas  = new ArrayList<Object[]>();
			Object[] row =null;
			while(rs.next()){
				row = new Object[fieledSize];
				for(int i=0;i<fieledSize;i++){
					row[i]= rs.getObject(i+1);
				}
				datas.add(row);
			}
			rs.close();
			ps.close();
			con.commit();
			return datas;
		}catch (SQLException e) {
			throw e;
		}finally{
			close(con);
		}
	}

	/**
	 * Like the two-argument form, but opens the connection from the given settings with isread
	 * false, so it is not marked read-only.
	 */
	public static List<Object[]> queryData(DBProperties dbProperties, String sql, int fieledSize) throws UnSupportDBException, CreateConnFailedException, SQLException {
		Connection con = open(dbProperties,false);
		try{
			PreparedStatement ps=null;
			ResultSet rs=null;
			// only the result of the last statement is read
			for(String statement:StringUtil.split(sql,";")){
				ps=con.prepareStatement(statement);
				rs=ps.executeQuery();
			}
			List<Object[]> datas  = new ArrayList<Object[]>();
			Object[] row =null;
			while(rs.next()){
				row = new Object[fieledSize];
				for(int i=0;i<fieledSize;i++){
					row[i]= rs.getObject(i+1);
				}
				datas.add(row);
			}
			rs.close();
			ps.close();
			con.commit();
			return datas;
		}catch (SQLException e) {
			throw e;
		}finally{
			close(con);
		}
	}

	/**
	 * Lists table names, one column per row, on the caller's connection. The driver name is
	 * compared, ignoring case, with the MySQL driver class literal and with
	 * OlapContants.DB_ORACLE; any other driver throws UnSupportDBException. The MySQL SQL is
	 * scoped by the database name, which the default settings take from the URL.
	 */
	public static List<Object[]> getTables(Connection con, DBProperties properties) throws UnSupportDBException, SQLException, CreateConnFailedException{
		if(properties.getDriverName().equalsIgnoreCase("com.mysql.jdbc.Driver")){
			return queryData(con,DataBaseSql.getTableSqlMysql(properties.getDbName()),1);
		}else if(properties.getDriverName().equalsIgnoreCase(OlapContants.DB_ORACLE)){
			return queryData(con,DataBaseSql.getTableSqlOracle(),1);
		}
		throw new UnSupportDBException(properties.getDriverName());		
	}
	
	/**
	 * Same dispatch as the connection form, but each call opens and closes its own connection from
	 * properties.
	 */
	public static List<Object[]> getTables(DBProperties properties) throws UnSupportDBException, SQLException, CreateConnFailedException{
		if(properties.getDriverName().equalsIgnoreCase("com.mysql.jdbc.Driver")){
			return queryData(properties,DataBaseSql.getTableSqlMysql(properties.getDbName()),1);
		}else if(properties.getDriverName().equalsIgnoreCase(OlapContants.DB_ORACLE)){
			return queryData(properties,DataBaseSql.getTableSqlOracle(),1);
		}
		throw new UnSupportDBException(properties.getDriverName());		
	}

	/**
	 * Copies the first six columns of each field row of table; their order is set by the
	 * DataBaseSql query.
	 */
	public static List<Object[]> getFields(Connection con, DBProperties properties, String table) throws UnSupportDBException, SQLException, CreateConnFailedException{
		if(properties.getDriverName().equalsIgnoreCase("com.mysql.jdbc.Driver")){
			return queryData(con,DataBaseSql.getFieldSqlMySQL(properties.getDbName(),table),6);
		}else if(properties.getDriverName().equalsIgnoreCase(OlapContants.DB_ORACLE)){
			return queryData(con,DataBaseSql.getFieldSqlOracle(table),6);
		}
		throw new UnSupportDBException(properties.getDriverName());		
	}

	public static List<Object[]> getFields(DBProperties properties, String table) throws UnSupportDBException, SQLException, CreateConnFailedException{
		if(properties.getDriverName().equalsIgnoreCase("com.mysql.jdbc.Driver")){
			return queryData(properties,DataBaseSql.getFieldSqlMySQL(properties.getDbName(),table),6);
		}else if(properties.getDriverName().equalsIgnoreCase(OlapContants.DB_ORACLE)){
			return queryData(properties,DataBaseSql.getFieldSqlOracle(table),6);
		}
		throw new UnSupportDBException(properties.getDriverName());		
	}
	
	/**
	 * Copies three columns per foreign-key row of table.
	 */
	public static List<Object[]> getFks(Connection con, DBProperties properties, String table) throws UnSupportDBException, SQLException, CreateConnFailedException{
		if(properties.getDriverName().equalsIgnoreCase("com.mysql.jdbc.Driver")){
			return queryData(con,DataBaseSql.getFkSqlMySQL(properties.getDbName(),table),3);
		}else if(properties.getDriverName().equalsIgnoreCase(OlapContants.DB_ORACLE)){
			return queryData(con,DataBaseSql.getFkSqlOracle(table),3);
		}
		throw new UnSupportDBException(properties.getDriverName());		
	}

	public static List<Object[]> getFks(DBProperties properties, String table) throws UnSupportDBException, SQLException, CreateConnFailedException{
		if(properties.getDriverName().equalsIgnoreCase("com.mysql.jdbc.Driver")){
			return queryData(properties,DataBaseSql.getFkSqlMySQL(properties.getDbName(),table),3);
		}else if(properties.getDriverName().equalsIgnoreCase(OlapContants.DB_ORACLE)){
			return queryData(properties,DataBaseSql.getFkSqlOracle(table),3);
		}
		throw new UnSupportDBException(properties.getDriverName());		
	}

	/**
	 * Reads primary-key rows of table, one column each. Only the form that opens its own
	 * connection exists.
	 */
	public static List<Object[]> getPks(DBProperties properties, String table) throws UnSupportDBException, SQLException, CreateConnFailedException{
		if(properties.getDriverName().equalsIgnoreCase("com.mysql.jdbc.Driver")){
			return queryData(properties,DataBaseSql.getPkSqlMySQL(properties.getDbName(),table),1);
		}else if(properties.getDriverName().equalsIgnoreCase(OlapContants.DB_ORACLE)){
			return queryData(properties,DataBaseSql.getPkSqlOracle(table),1);
		}
		throw new UnSupportDBException(properties.getDriverName());		
	}
	
	
	
	/**
	 * Returns url as given, so the JDBC URL comes straight from DBProperties.getUrl and the other
	 * arguments do not change it.
	 */
	private static String getConnectionUrl(String driverName,String databaseName,String url,String port) throws UnSupportDBException{
		return url;
	}
	
	public static Connection openReadCon() throws UnSupportDBException, CreateConnFailedException{
		return open(getReadDbProperties(),true);
	}
	
	public static Connection openWriteCon() throws UnSupportDBException, CreateConnFailedException{
		return open(getWriteDbProperties(),false);
	}
	/**
	 * Builds the write settings on the first call from the jdbc.default.* properties. The method
	 * is synchronized, so concurrent first calls create a single instance. Later changes to those
	 * properties are not picked up.
	 */
	public static synchronized DBProperties getWriteDbProperties(){
		if(writeDbProperties==null){
			writeDbProperties = new DBProperties();
			
			writeDbProperties.setDriverName(PropsUtil.get("jdbc.default.driverClassName"));
			writeDbProperties.setUrl(PropsUtil.get("jdbc.default.url"));
			writeDbProperties.setUserName(PropsUtil.get("jdbc.default.username"));
			writeDbProperties.setPassword(PropsUtil.get("jdbc.default.password"));
			
            if ("com.mysql.jdbc.Driver".equals(writeDbProperties.getDriverName())) {
                String temp[] = writeDbProperties.getUrl().split("/");
                if (temp.length > 1) {

                    int n = temp.length;
                    int keyPosition = temp[n - 1].indexOf("?");
                    String databaseName = null;
                    if (keyPosition < 0) {
                        databaseName = temp[n - 1];
                    } else {
                        databaseName = temp[n - 1].substring(0, keyPosition);
                    }
                    writeDbProperties.setDbName(databaseName);
                }
            }
		}		
		return writeDbProperties;
	}
	
	
	/**
	 * Reads the same keys as getWriteDbProperties, so both objects hold equal settings. Only the
	 * read-only flag set in open makes the two kinds of connection differ.
	 */
	public static synchronized DBProperties getReadDbProperties(){
		if(readDbProperties==null){
			readDbProperties = new DBProperties();
            
            readDbProperties.setDriverName(PropsUtil.get("jdbc.default.driverClassName"));
            readDbProperties.setUrl(PropsUtil.get("jdbc.default.url"));
            readDbProperties.setUserName(PropsUtil.get("jdbc.default.username"));
            readDbProperties.setPassword(PropsUtil.get("jdbc.default.password"));
            
            if ("com.mysql.jdbc.Driver".equals(readDbProperties.getDriverName())) {
                String temp[] = readDbProperties.getUrl().split("/");
                if (temp.length > 1) {
                    int n = temp.length;
                    int keyPosition = temp[n - 1].indexOf("?");
                    String databaseName = null;
                    if (keyPosition < 0) {
                        databaseName = temp[n - 1];
                    } else {
                        databaseName = temp[n - 1].substring(0, keyPosition);
                    }
                    readDbProperties.setDbName(databaseName);
                }
            }
		}
		return readDbProperties;
	}	
	/**
	 * Closes con when it is not null. A failure on close is logged, not thrown, so close can sit
	 * in finally blocks without hiding an earlier exception.
	 */
	public static void close(Connection con){
		try {
			if(con!=null)
				con.close();
		} catch (SQLException e) {
			log.error(e.getMessage(), e);
		}
	}
}
