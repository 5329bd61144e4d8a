package com.mitenex.core.scheduler.quartz;

import com.mitenex.core.bean.DneBeanLocatorUtil;
import com.mitenex.core.log.Log;
import com.mitenex.core.log.LogFactoryUtil;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

import org.quartz.utils.ConnectionProvider;

/**
 * <b>类名 : QuartzConnectionProviderImpl<b>
 * 
 * <p>
 * <b>类描述 :  Quartz的额连接提供者
 * </b>
 * </p>
 * 
 * 
 *
 */
public class QuartzConnectionProviderImpl implements ConnectionProvider {

	/**
	 * 类方法描述 :  定时使用的数据连接，从数据库连接中获取
	 * @return Connection
	 * @see org.quartz.utils.ConnectionProvider#getConnection()
	 */
	public Connection getConnection() throws SQLException {
		 Connection con = null;
		 DataSource dataSource=null;
		 try {
			 // quartzDataSource is tried first. A failed lookup only logs a warning and leaves
			 // dataSource null.
			 dataSource=(DataSource)DneBeanLocatorUtil.locate("quartzDataSource");
		 } catch (Exception e) {
				_log.warn("Quartz init dataSource failure, the name is quartzDataSource");
		 }
		 try {
			 // This fallback also covers a lookup that returned null without throwing.
			 if(dataSource==null){
				 dataSource=(DataSource)DneBeanLocatorUtil.locate("dneDataSource");
			 }			 
		 } catch (Exception e) {
			_log.error(e,e);
		 }
		 try {
			con = dataSource.getConnection();
		} catch (SQLException e) {
			// A failed connection is logged and thrown on to Quartz.
			_log.error(e,e);
			throw e;
		}
		return con;
	}

	/**
	 * 类方法描述 :  连接关闭接口
	 * @see org.quartz.utils.ConnectionProvider#shutdown()
	 */
	public void shutdown()  {

	}

	/**
	 * com.mitenex.core.log.Log
	 */
	private static Log _log =LogFactoryUtil
			.getLog(QuartzConnectionProviderImpl.class);
}
