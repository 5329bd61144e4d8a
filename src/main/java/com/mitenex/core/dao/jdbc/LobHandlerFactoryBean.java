/*
 * Spring factory bean that yields the LOB handler for the configured database. For Oracle it
 * builds an OracleLobHandler and gives it a native JDBC extractor that matches where connections
 * come from. That is the detected application server when a JNDI name is configured, and the
 * configured pool provider otherwise. Any other database gets a DefaultLobHandler with no
 * extractor.
 */
package com.mitenex.core.dao.jdbc;

import com.mitenex.core.dao.db.DB;
import com.mitenex.core.dao.db.DBFactoryUtil;
import com.mitenex.core.props.PropsUtil;
import com.mitenex.core.props.PropsValues;
import com.mitenex.core.util.server.ServerDetector;

import org.springframework.beans.factory.config.AbstractFactoryBean;
import org.springframework.jdbc.support.lob.AbstractLobHandler;
import org.springframework.jdbc.support.lob.DefaultLobHandler;
import org.springframework.jdbc.support.lob.OracleLobHandler;
import org.springframework.jdbc.support.nativejdbc.C3P0NativeJdbcExtractor;
import org.springframework.jdbc.support.nativejdbc.CommonsDbcpNativeJdbcExtractor;
import org.springframework.jdbc.support.nativejdbc.JBossNativeJdbcExtractor;
import org.springframework.jdbc.support.nativejdbc.NativeJdbcExtractor;
import org.springframework.jdbc.support.nativejdbc.SimpleNativeJdbcExtractor;
import org.springframework.jdbc.support.nativejdbc.WebLogicNativeJdbcExtractor;
import org.springframework.jdbc.support.nativejdbc.WebSphereNativeJdbcExtractor;

public class LobHandlerFactoryBean
	extends AbstractFactoryBean<AbstractLobHandler> {

	public Class<AbstractLobHandler> getObjectType() {
		return AbstractLobHandler.class;
	}

	@Override
	protected AbstractLobHandler createInstance() throws Exception {
		AbstractLobHandler abstractLobHandler = null;

		DB db = DBFactoryUtil.getDB();

		// The extractor is set only on the Oracle handler, since only OracleLobHandler takes one
		// here.
		if (db.equals(DB.ORACLE)) {
			abstractLobHandler = new OracleLobHandler();

			NativeJdbcExtractor nativeJdbcExtractor = null;

			// A non-null jdbc.default.jndi.name means connections come from the server's
			// DataSource, so the extractor follows the server id from ServerDetector. Ids other
			// than the three matched fall back to SimpleNativeJdbcExtractor.
			if (PropsUtil.get("jdbc.default.jndi.name") != null) {
				String serverId = ServerDetector.getServerId();

				if (serverId.equals("websphere")) {
					nativeJdbcExtractor = new WebSphereNativeJdbcExtractor();
				}
				else if (serverId.equals("weblogic")) {
					nativeJdbcExtractor = new WebLogicNativeJdbcExtractor();
				}
				else if (serverId.equals("jboss")) {
					nativeJdbcExtractor = new JBossNativeJdbcExtractor();
				}
				else {
					nativeJdbcExtractor = new SimpleNativeJdbcExtractor();
				}
			}
			else {
				// Without JNDI the pool provider setting decides. Values other than the two
				// literals matched get SimpleNativeJdbcExtractor.
				String dnePoolProvider = PropsValues.JDBC_DEFAULT_POOL_PROVIDER;

				if (dnePoolProvider.equals("c3po")) {
					nativeJdbcExtractor = new C3P0NativeJdbcExtractor();
				}
				else if (dnePoolProvider.equals("dbcp")) {
					nativeJdbcExtractor = new CommonsDbcpNativeJdbcExtractor();
				}
				else {
					nativeJdbcExtractor = new SimpleNativeJdbcExtractor();
				}
			}

			((OracleLobHandler)abstractLobHandler).setNativeJdbcExtractor(
				nativeJdbcExtractor);
		}
		else {
			abstractLobHandler = new DefaultLobHandler();
		}

		return abstractLobHandler;
	}

}
