/*
 * Creates two related tables in the configured MariaDB database and checks the metadata
 * JdbcDaoSupport reads from them. It reads first on connections JdbcDaoSupport opens itself, then
 * on a caller's connection wrapped to record every statement. A second test pages native SQL
 * through the Hibernate DAO on the same database. A third checks the errors for an unsupported
 * driver and for a driver class that cannot be loaded. Result rows come back as Object arrays,
 * which rows turns into strings for comparison.
 */
package com.mitenex.core.dao.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.mitenex.core.dao.TestItem;
import com.mitenex.core.dao.TestItemDao;
import com.mitenex.core.page.PageInfo;
import com.mitenex.core.page.PageInfoImpl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.hibernate.SessionFactory;
import org.hibernate.type.StandardBasicTypes;
import org.hibernate.type.Type;
import org.junit.Test;
import org.springframework.orm.hibernate3.LocalSessionFactoryBean;

/**
 * D4: table, field, primary and foreign key metadata through JdbcDaoSupport and DataBaseSql on the
 * MySQL path, against the MariaDB of dne.properties' jdbc.default.* (.ci/mariadb.sh starts it).
 */
public class JdbcDaoSupportTest {

	/**
	 * Arrays.toString gives each row as [a, b], so a row compares equal to a literal such as [id,
	 * bigint, null, 19, 0, NO].
	 */
	static List<String> rows(List<Object[]> rows) {
		List<String> list = new ArrayList<String>();
		for (Object[] row : rows) {
			list.add(Arrays.toString(row));
		}
		return list;
	}

	@Test
	public void mysqlTablesFieldsAndKeys() throws Exception {
		DBProperties props = JdbcDaoSupport.getWriteDbProperties();
		assertEquals("dne", props.getDbName());

		Connection con = JdbcDaoSupport.openWriteCon();
		Statement st = con.createStatement();
		// Drops the child before the parent, since the foreign key would block dropping dne_order
		// first; this lets the test rerun on the same database.
		st.execute("drop table if exists dne_order_line");
		st.execute("drop table if exists dne_order");
		// InnoDB, because MySQL's MyISAM engine discards foreign keys and getFks would then find
		// none.
		st.execute("create table dne_order (id bigint primary key, title varchar(50) not null) engine=InnoDB");
		st.execute("create table dne_order_line (id bigint, line int, order_id bigint, note varchar(20),"
			+ " primary key (id, line), foreign key (order_id) references dne_order (id)) engine=InnoDB");
		st.close();
		con.commit();
		JdbcDaoSupport.close(con);

		List<String> tables = rows(JdbcDaoSupport.getTables(props));
		assertTrue(tables.contains("[dne_order]"));
		assertTrue(tables.contains("[dne_order_line]"));

		// Each field row starts with name and type and ends with NO for a not-null column; bigint
		// fills the fourth and fifth places (19, 0), varchar only the third (50).
		assertEquals(Arrays.asList("[id, bigint, null, 19, 0, NO]", "[title, varchar, 50, null, null, NO]"),
			rows(JdbcDaoSupport.getFields(props, "dne_order")));
		// One row per primary key column, in key order, for the two-column key.
		assertEquals(Arrays.asList("[id]", "[line]"), rows(JdbcDaoSupport.getPks(props, "dne_order_line")));
		// A foreign key row is the local column, the referenced table and the referenced column.
		assertEquals(Arrays.asList("[order_id, dne_order, id]"), rows(JdbcDaoSupport.getFks(props, "dne_order_line")));

		// the same on a connection the caller owns, which stays open, and whose statements are
		// all closed, also for several statements and for a failed read
		final Connection owned = JdbcDaoSupport.openReadCon();
		final List<Statement> statements = new ArrayList<Statement>();
		// The proxy passes every call on to owned and records each Statement it returns, so the
		// test can check afterwards that JdbcDaoSupport closed them all.
		con = (Connection)Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {Connection.class},
			new InvocationHandler() {
				public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
					Object result = method.invoke(owned, args);
					if (result instanceof Statement) {
						statements.add((Statement)result);
					}
					return result;
				}
			});
		try {
			assertTrue(rows(JdbcDaoSupport.getTables(con, props)).contains("[dne_order_line]"));
			assertEquals(4, JdbcDaoSupport.getFields(con, props, "dne_order_line").size());
			assertEquals(1, JdbcDaoSupport.getFks(con, props, "dne_order_line").size());
			// With two statements in one string only the last result is returned, so select 2
			// gives [2]; the same call with 2 instead of 1 on a one-column select throws
			// SQLException.
			assertEquals(Arrays.asList("[2]"), rows(JdbcDaoSupport.queryData(con, "select 1;select 2", 1)));
			try {
				JdbcDaoSupport.queryData(con, "select 1", 2);
				fail();
			}
			catch (SQLException e) {
			}
			// The caller's connection is still open, and every recorded statement is closed,
			// including the one from the failed read.
			assertTrue(!con.isClosed());
			for (Statement statement : statements) {
				assertTrue(statement.isClosed());
			}
		}
		finally {
			// The caller closes the connection it owns.
			JdbcDaoSupport.close(con);
		}
		// The static queryData opens and closes its own connection; the count is 0 because no rows
		// were ever inserted.
		assertEquals(Arrays.asList("[0]"), rows(JdbcDaoSupport.queryData("select count(*) from dne.dne_order", 1)));
	}

	/** D1's native SQL paging on the configured MySQL database (a derived table needs an alias there). */
	@Test
	public void hibernateNativeSqlPagingOnMysql() throws Exception {
		// Connects to the same jdbc.default.* database as the metadata test.
		DataSourceFactoryBean dataSource = new DataSourceFactoryBean();
		dataSource.setPropertyPrefix("jdbc.default.");
		LocalSessionFactoryBean sessionFactory = new LocalSessionFactoryBean();
		sessionFactory.setDataSource(dataSource.createInstance());
		sessionFactory.setMappingResources(new String[] {"com/mitenex/core/dao/TestItem.hbm.xml"});
		Properties hibernate = new Properties();
		hibernate.put("hibernate.dialect", "org.hibernate.dialect.MySQL5Dialect");
		// hbm2ddl create drops and rebuilds DNE_ITEM from the mapping, so the three inserts start
		// from an empty table on each run.
		hibernate.put("hibernate.hbm2ddl.auto", "create");
		sessionFactory.setHibernateProperties(hibernate);
		sessionFactory.afterPropertiesSet();
		TestItemDao dao = new TestItemDao();
		dao.setSessionFactory((SessionFactory)sessionFactory.getObject());
		dao.addT(new TestItem(1L, "apple", "A"));
		dao.addT(new TestItem(2L, "pear", "A"));
		dao.addT(new TestItem(3L, "plum", "A"));

		PageInfo pageInfo = new PageInfoImpl();
		pageInfo.setPageSize(2);
		// Page size 2 at offset 2 asks for the third row only, ID 3 plum; the same call sets the
		// total count of 3 on pageInfo.
		pageInfo.setOffset(2);
		List<?> page = dao.getListByCustomSql(TestItem.class, "select ID as id, NAME as name from DNE_ITEM order by ID",
			new String[] {"id", "name"}, new Type[] {StandardBasicTypes.LONG, StandardBasicTypes.STRING}, pageInfo, null);
		assertEquals(3, pageInfo.getTotalCount());
		assertEquals("plum", ((TestItem)page.get(0)).getName());
		sessionFactory.destroy();
	}

	@Test
	public void unsupportedOrMissingDrivers() throws Exception {
		// H2 connects but isn't among the drivers getTables supports, so it throws
		// UnSupportDBException with the driver name as message.
		DBProperties props = new DBProperties();
		props.setDriverName("org.h2.Driver");
		props.setUrl("jdbc:h2:mem:unsupported");
		try {
			JdbcDaoSupport.getTables(props);
			fail();
		}
		catch (UnSupportDBException e) {
			assertEquals("org.h2.Driver", e.getMessage());
		}

		// The Oracle driver class can't be loaded on the test classpath, so open fails with
		// ClassNotFoundException as the cause.
		props.setDriverName(OlapContants.DB_ORACLE);
		try {
			JdbcDaoSupport.open(props, true);
			fail();
		}
		catch (CreateConnFailedException e) {
			assertTrue(e.getCause() instanceof ClassNotFoundException);
		}
	}
}
