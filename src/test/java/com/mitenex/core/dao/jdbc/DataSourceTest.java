/*
 * Checks the data-source plumbing against in-memory H2 databases, telling which database a source
 * reaches by the URL its connection reports. All settings come from system properties, which
 * clear() removes after each test together with the thread's company and read flag, so no test
 * sees another's routing. The url and h2 helpers are used by every test. ReadWriteSplit is loaded
 * through a separate class loader so that a fresh PropsValues sees the read/write switch turned
 * on.
 */
package com.mitenex.core.dao.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.mitenex.core.dao.db.DB;
import com.mitenex.core.dao.db.DBFactoryUtil;
import com.mitenex.core.props.PropsValues;
import com.mitenex.core.security.auth.PrincipalThreadLocal;

import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.util.Properties;
import java.util.concurrent.Callable;

import javax.sql.DataSource;

import org.junit.After;
import org.junit.Test;
import org.springframework.jdbc.support.lob.DefaultLobHandler;
import org.springframework.jdbc.support.lob.OracleLobHandler;
import org.springframework.mock.jndi.SimpleNamingContextBuilder;

/**
 * D3: DataSourceFactoryBean in its three call styles and JNDI, DynamicDataSource per company and
 * with read/write separation, JdbcPropertiesFactoryBean, LobHandlerFactoryBean, DBFactoryUtil.
 */
public class DataSourceTest {

	/**
	 * Every system property any test here sets; clear() removes each one so a later test doesn't
	 * inherit it.
	 */
	private static final String[] SET = {"jdbc.t1.driverClassName", "jdbc.t1.url", "jdbc.t3.driverClassName",
		"jdbc.t3.url", "multi.schema.enabled", "hibernate.dialect", "jdbc.default.driverClassName",
		"data.source.read.write.separte", "jdbc.read.driverClassName", "jdbc.read.url"};

	@After
	public void clear() {
		for (String key : SET) {
			System.clearProperty(key);
		}
		// Resets the thread-bound company and read flag, which the routing tests set and which
		// would otherwise steer the next test's connections.
		PrincipalThreadLocal.setCompany(null);
		PrincipalThreadLocal.setServiceReadMethod(null);
	}

	/**
	 * Opens a connection only to read its JDBC URL and closes it even if reading fails; the
	 * assertions match the URL's end, mem: plus the database name.
	 */
	static String url(DataSource dataSource) throws Exception {
		Connection con = dataSource.getConnection();
		try {
			return con.getMetaData().getURL();
		}
		finally {
			con.close();
		}
	}

	/**
	 * Builds a data source from unprefixed keys; DB_CLOSE_DELAY=-1 keeps a named in-memory H2
	 * database alive after its last connection closes, so two calls with one name reach the same
	 * database.
	 */
	static DataSource h2(String name) throws Exception {
		Properties props = new Properties();
		props.put("driverClassName", "org.h2.Driver");
		props.put("url", "jdbc:h2:mem:" + name + ";DB_CLOSE_DELAY=-1");
		DataSourceFactoryBean bean = new DataSourceFactoryBean();
		bean.setProperties(props);
		return bean.createInstance();
	}

	@Test
	public void factoryBeanCallStylesAndJndi() throws Exception {
		// prefix only, read from the settings (as DynamicDataSource reads jdbc.read.)
		System.setProperty("jdbc.t1.driverClassName", "org.h2.Driver");
		System.setProperty("jdbc.t1.url", "jdbc:h2:mem:one;DB_CLOSE_DELAY=-1");
		DataSourceFactoryBean bean = new DataSourceFactoryBean();
		// With only a prefix set, the bean reads jdbc.t1.* from the settings, which the system
		// properties above supply.
		bean.setPropertyPrefix("jdbc.t1.");
		assertTrue(url(bean.createInstance()).endsWith("mem:one"));

		// keys without prefix (as InitServlet passes them)
		assertTrue(url(h2("two")).endsWith("mem:two"));

		// full keys from JdbcPropertiesFactoryBean, one overridden, plus the prefix (as SystemHideHttpImp)
		System.setProperty("jdbc.t3.driverClassName", "org.h2.Driver");
		// Replaced below in the properties from JdbcPropertiesFactoryBean; the mem:three assertion
		// shows the passed properties win over the settings.
		System.setProperty("jdbc.t3.url", "jdbc:h2:mem:unused");
		JdbcPropertiesFactoryBean propsBean = new JdbcPropertiesFactoryBean();
		propsBean.setPropertyPrefix("jdbc.t3.");
		// Collects the jdbc.t3.* settings under their full keys into the Properties that getObject
		// returns.
		propsBean.afterPropertiesSet();
		Properties full = propsBean.getObject();
		full.put("jdbc.t3.url", "jdbc:h2:mem:three;DB_CLOSE_DELAY=-1");
		bean = new DataSourceFactoryBean();
		bean.setProperties(full);
		bean.setPropertyPrefix("jdbc.t3.");
		assertTrue(url(bean.createInstance()).endsWith("mem:three"));

		// jndi.name: the container's data source, found under java:comp/env
		DataSource bound = h2("jndi");
		// Installs a mock JNDI context for the lookups below; deactivate in finally turns it off
		// again even when an assertion fails.
		SimpleNamingContextBuilder builder = SimpleNamingContextBuilder.emptyActivatedContextBuilder();
		try {
			// Bound under java:comp/env while the properties name only jdbc/dne, so the bean has
			// to add the environment prefix itself.
			builder.bind("java:comp/env/jdbc/dne", bound);
			Properties props = new Properties();
			props.put("jndi.name", "jdbc/dne");
			bean = new DataSourceFactoryBean();
			bean.setProperties(props);
			// assertSame: the JNDI path hands back the bound object itself, not a new source built
			// on it.
			assertSame(bound, bean.createInstance());

			DBProperties dbProperties = new DBProperties();
			dbProperties.setJndiName("jdbc/dne");
			// The same JNDI name through DBProperties and JdbcDaoSupport.open; the URL shows the
			// connection came from the bound H2 source.
			Connection con = JdbcDaoSupport.open(dbProperties, true);
			assertTrue(con.getMetaData().getURL().endsWith("mem:jndi"));
			JdbcDaoSupport.close(con);
		}
		finally {
			builder.deactivate();
		}
	}

	@Test
	public void dynamicDataSourceRoutesPerCompany() throws Exception {
		DataSource one = h2("one");
		// Per-company routing is on for this instance; the second half builds a new instance with
		// it off.
		System.setProperty("multi.schema.enabled", "true");
		DynamicDataSource dynamic = new DynamicDataSource();
		dynamic.afterPropertiesSet();
		dynamic.setDefaultTargetDataSource(h2("default"));
		// Only c1 has a target of its own; any other company, such as c2 below, falls back to the
		// default.
		dynamic.setTargetDataSources("c1", one);

		PrincipalThreadLocal.setCompany("c1");
		assertTrue(url(dynamic).endsWith("mem:one"));
		PrincipalThreadLocal.setCompany("c2");
		assertTrue(url(dynamic).endsWith("mem:default"));

		System.setProperty("multi.schema.enabled", "false");
		DynamicDataSource single = new DynamicDataSource();
		single.setDefaultTargetDataSource(h2("default"));
		single.setTargetDataSources("c1", one);
		PrincipalThreadLocal.setCompany("c1");
		// With multi-schema off, even c1, which has a target, gets the default.
		assertTrue(url(single).endsWith("mem:default"));
	}

	/**
	 * data.source.read.write.separte is read once per class loader (PropsValues), so the split runs
	 * in a class loader of its own.
	 */
	@Test
	public void dynamicDataSourceSplitsReadAndWrite() throws Exception {
		// Precondition: in the test's own class loader the split is off, so the case below can
		// only pass through the fresh loader.
		assertEquals(Boolean.FALSE, PropsValues.DATA_SOURCE_READ_WRITE_SEPARATE);
		System.setProperty("data.source.read.write.separte", "true");
		System.setProperty("multi.schema.enabled", "true");
		System.setProperty("jdbc.read.driverClassName", "org.h2.Driver");
		System.setProperty("jdbc.read.url", "jdbc:h2:mem:read;DB_CLOSE_DELAY=-1");
		// Searches the main and test class locations itself for com.mitenex classes and leaves the
		// rest to the parent, so DynamicDataSource, PropsValues and ReadWriteSplit load anew and
		// read the properties set above.
		URLClassLoader loader = new URLClassLoader(new URL[] {
				DynamicDataSource.class.getProtectionDomain().getCodeSource().getLocation(),
				DataSourceTest.class.getProtectionDomain().getCodeSource().getLocation()},
				DataSourceTest.class.getClassLoader()) {
			protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				// Parent-first for everything else, so JUnit, Spring and H2 are the classes the
				// test already uses.
				if (!name.startsWith("com.mitenex.")) {
					return super.loadClass(name, resolve);
				}
				Class<?> c = findLoadedClass(name);
				// findLoadedClass returns a class this loader already defined, so each class is
				// defined once; otherwise findClass loads it from the URLs without asking the
				// parent.
				return c != null ? c : findClass(name);
			}
		};
		// Cast to Callable, an interface from the parent, because the reloaded ReadWriteSplit is a
		// different class from the one this test names.
		Callable<?> split = (Callable<?>)loader.loadClass(ReadWriteSplit.class.getName()).newInstance();
		split.call();
		loader.close();
	}

	/**
	 * Runs inside the separate loader, so its DynamicDataSource and h2 calls bind to the reloaded
	 * classes.
	 */
	public static class ReadWriteSplit implements Callable<Object> {
		public Object call() throws Exception {
			DynamicDataSource dynamic = new DynamicDataSource();
			dynamic.afterPropertiesSet();
			// The default target is the write side; the read side is built from the jdbc.read.*
			// properties, mem:read.
			dynamic.setDefaultTargetDataSource(h2("write"));
			dynamic.setTargetDataSources("c1", h2("one"));
			PrincipalThreadLocal.setCompany("c1");

			// A read goes to mem:read although c1 has its own target; a write with the same
			// company goes to the default mem:write, not to mem:one.
			PrincipalThreadLocal.setServiceReadMethod(true);
			assertTrue(url(dynamic).endsWith("mem:read"));
			PrincipalThreadLocal.setServiceReadMethod(false);
			assertTrue(url(dynamic).endsWith("mem:write"));
			return null;
		}
	}

	@Test
	public void databaseAndLobHandlerFollowTheDialect() throws Exception {
		// One factory bean serves every dialect below; createInstance is called again after each
		// change, so the handler follows the current hibernate.dialect.
		LobHandlerFactoryBean lobBean = new LobHandlerFactoryBean();

		System.setProperty("hibernate.dialect", "org.hibernate.dialect.Oracle10gDialect");
		assertEquals(DB.ORACLE, DBFactoryUtil.getDB());
		assertEquals(OracleLobHandler.class, lobBean.createInstance().getClass());

		System.setProperty("hibernate.dialect", "org.hibernate.dialect.MySQL5Dialect");
		assertEquals(DB.MYSQL, DBFactoryUtil.getDB());
		assertEquals(DefaultLobHandler.class, lobBean.createInstance().getClass());

		System.setProperty("hibernate.dialect", "org.hibernate.dialect.H2Dialect");
		// An H2 dialect is reported as DB.HYPERSONIC.
		assertEquals(DB.HYPERSONIC, DBFactoryUtil.getDB());

		// With an empty dialect the database type is taken from the default driver class instead.
		System.setProperty("hibernate.dialect", "");
		System.setProperty("jdbc.default.driverClassName", "org.postgresql.Driver");
		assertEquals(DB.POSTGRESQL, DBFactoryUtil.getDB());
	}
}
