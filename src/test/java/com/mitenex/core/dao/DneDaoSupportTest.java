/*
 * Exercises the Hibernate, iBatis and JDBC DAO bases against the database set up by dao-test.xml.
 * It covers CRUD and counting, native SQL paging, company-scoped getTs fed by request paging and
 * jmesa filters and sorts, sqlmap queries, last insert ids, and the date SQL each dialect
 * produces.
 */
package com.mitenex.core.dao;

import com.mitenex.core.bean.DneBeanLocatorUtil;
import com.mitenex.core.page.PageFactory;
import com.mitenex.core.page.PageInfo;
import com.mitenex.core.page.PageInfoImpl;
import com.mitenex.core.page.jmesa.JmesaFilterSet;
import com.mitenex.core.page.jmesa.JmesaSortSet;
import com.mitenex.core.security.auth.PrincipalThreadLocal;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.hibernate.type.StandardBasicTypes;
import org.hibernate.type.Type;
import org.jmesa.limit.LimitActionFactoryImpl;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * D1, D2, D5: the DAO bases on an in-memory H2, configured in Spring XML as an application does,
 * and run through DneDaoTestCase (the base applications test their DAOs with).
 */
public class DneDaoSupportTest extends DneDaoTestCase {

	@Override
	public String[] getConfigLocations() {
		return new String[] {"classpath:com/mitenex/core/dao/dao-test.xml"};
	}

	@Override
	protected void onTearDown() {
		// The company is kept in a thread-local, so it is cleared after each test to keep it out
		// of the next test on the same thread.
		PrincipalThreadLocal.setCompany(null);
	}

	private TestItemDao itemDao() {
		return (TestItemDao)DneBeanLocatorUtil.locate("testItemDao");
	}

	private void addItems(TestItemDao dao) {
		// Removes rows left by an earlier test, then adds three items of company A (apple, grape,
		// apricot) and one of B (pear), so each test starts from the same four rows.
		for (TestItem item : dao.getHibernateTemplate().loadAll(TestItem.class)) {
			dao.deleteT(item);
		}
		dao.addT(new TestItem(1L, "apple", "A"));
		dao.addT(new TestItem(2L, "grape", "A"));
		dao.addT(new TestItem(3L, "pear", "B"));
		dao.addT(new TestItem(4L, "apricot", "A"));
	}

	/** D1: get, save, update, delete, counts, native SQL paging, getTs of the company. */
	public void testHibernateDao() {
		TestItemDao dao = itemDao();
		addItems(dao);

		assertEquals(TestItem.class.getName(), dao.getPojoClassName());
		TestItem item = dao.getTByKey(2L);
		assertEquals("grape", item.getName());
		item.setName("grapes");
		dao.updateT(item);
		assertEquals("grapes", dao.getTByKey(2L).getName());

		// grape is now grapes; only pear starts with p, hence 1 for the like query.
		assertEquals(4, dao.countRecord(" from TestItem"));
		assertEquals(3, dao.countRecord(" from TestItem t where t.companyCode = ?", new Object[] {"A"}));
		assertEquals(1, dao.countRecord("t.id", " from TestItem t where t.name like ?", new Object[] {"p%"}));

		PageInfo pageInfo = new PageInfoImpl();
		pageInfo.setPageSize(2);
		pageInfo.setOffset(2);
		// Company A ordered by ID is apple 1, grape 2, apricot 4; with page size 2 and offset 2
		// the page holds only the third row, apricot, while the total count stays 3.
		List<?> page = dao.getListByCustomSql(TestItem.class,
			"select ID as id, NAME as name from DNE_ITEM where COMPANY_CODE = ? order by ID",
			new String[] {"id", "name"}, new Type[] {StandardBasicTypes.LONG, StandardBasicTypes.STRING},
			pageInfo, new Object[] {"A"});
		assertEquals(3, pageInfo.getTotalCount());
		assertEquals(1, page.size());
		assertEquals("apricot", ((TestItem)page.get(0)).getName());

		PrincipalThreadLocal.setCompany("B");
		List<TestItem> ofB = dao.getTs("B", new PageInfoImpl());
		assertEquals(1, ofB.size());
		assertEquals("pear", ofB.get(0).getName());

		dao.deleteT(dao.getTByKey(3L));
		// A deleted key looks up as null rather than throwing.
		assertNull(dao.getTByKey(3L));
	}

	/** D5: the page and the jmesa filter and sort of a request feed getTs. */
	public void testRequestPagingFilterAndSortIntoGetTs() {
		TestItemDao dao = itemDao();
		addItems(dao);
		PrincipalThreadLocal.setCompany("A");

		MockHttpServletRequest request = new MockHttpServletRequest();
		// The items prefix names the table; page 2 with 1 row per page gives offset (2 - 1) × 1 =
		// 1.
		request.addParameter("items_p_", "2");
		request.addParameter("items_mr_", "1");
		request.addParameter("items_f_name", "ap");
		request.addParameter("items_s_0_name", "desc");

		PageInfo pageInfo = PageFactory.getPageInfo(request, "items");
		// A second call with the same request returns the same object instead of building a new
		// one.
		assertSame(pageInfo, PageFactory.getPageInfo(request, "items"));
		assertEquals(1, pageInfo.getOffset());
		assertEquals(2, pageInfo.getCurPage());

		LimitActionFactoryImpl limit = new LimitActionFactoryImpl("items", request.getParameterMap());
		List<TestItem> page = dao.getTs("A", pageInfo,
			new JmesaFilterSet(limit.getFilterSet()), new JmesaSortSet(limit.getSortSet()));

		// "%ap%" in company A: apple, grape, apricot; by name descending: grape, apricot, apple;
		// page 2 of size 1
		assertEquals(3, pageInfo.getTotalCount());
		assertEquals(1, page.size());
		assertEquals("apricot", page.get(0).getName());

		// one filter per property: a new value for "name" replaces the request's
		JmesaFilterSet filters = new JmesaFilterSet(limit.getFilterSet());
		filters.addFilter("name", "gr");
		assertEquals(1, filters.getFilters().size());
		assertEquals("gr", filters.getFilterValue("name"));

		PageInfo defaults = PageFactory.getPageInfo(new MockHttpServletRequest());
		assertEquals(PageInfo.DEFAULTD_DELTA, defaults.getPageSize());
		assertEquals(0, defaults.getOffset());

		// property and order names go into the HQL text: only identifiers and asc/desc pass
		JmesaSortSet badSort = new JmesaSortSet(null);
		badSort.addSort("name;delete", "asc");
		try {
			// No page info is passed; the sort property with a semicolon is refused with
			// IllegalArgumentException.
			dao.getTs("A", null, new JmesaFilterSet(null), badSort);
			fail();
		}
		catch (IllegalArgumentException e) {
		}
	}

	/** D2: the iBatis and JDBC bases: sqlmap queries, last insert id, date SQL of the dialect. */
	public void testIbatisAndJdbcDaos() {
		addItems(itemDao());
		TestItemIbatisDao ibatisDao = (TestItemIbatisDao)DneBeanLocatorUtil.locate("testItemIbatisDao");
		ibatisDao.addItem(new TestItem(5L, "plum", "B"));
		List<TestItem> ofB = ibatisDao.findByCompany("B");
		assertEquals(2, ofB.size());
		// findByCompany returns pear before plum, so plum is at index 1.
		assertEquals("plum", ofB.get(1).getName());

		final TestItemJdbcDao jdbcDao = (TestItemJdbcDao)DneBeanLocatorUtil.locate("testItemJdbcDao");
		// if not exists lets the statement run again when the table already exists.
		new JdbcTemplate(jdbcDao.getDataSource()).execute(
			"create table if not exists DNE_LOG (ID int auto_increment primary key, TEXT varchar(100), CREATED timestamp)");
		final List<Integer> ids = new ArrayList<Integer>();
		// Both inserts and id reads run in one transaction and so on one connection; the two ids
		// read back must be consecutive.
		new TransactionTemplate((DataSourceTransactionManager)applicationContext.getBean("transactionManager")).execute(
			new TransactionCallback<Object>() {
				public Object doInTransaction(TransactionStatus status) {
					jdbcDao.addLog("first");
					ids.add(jdbcDao.getLastInsertId());
					jdbcDao.addLog("second");
					ids.add(jdbcDao.getLastInsertId());
					return null;
				}
			});
		assertEquals(ids.get(0) + 1, ids.get(1).intValue());

		Calendar calendar = Calendar.getInstance();
		// Milliseconds keep their current value, but toDate shows only whole seconds, so they do
		// not change the text.
		calendar.set(2020, Calendar.MARCH, 4, 15, 6, 7);
		Date date = calendar.getTime();
		String saved = DneJdbcDaoSupport.dialect;
		try {
			// The dialect is cached in a static field; resetting it makes the next call read
			// hibernate.dialect again.
			DneJdbcDaoSupport.dialect = null;
			System.setProperty("hibernate.dialect", "org.hibernate.dialect.Oracle10gDialect");
			assertEquals(" to_date('2020-03-04 15:06:07','yyyy-MM-dd hh24:mi:ss') ", jdbcDao.toDate(date));
			assertEquals(" to_char(C,'iw') ", jdbcDao.toChar("C", "week"));

			DneJdbcDaoSupport.dialect = null;
			System.setProperty("hibernate.dialect", "org.hibernate.dialect.MySQL5Dialect");
			assertEquals(" '2020-03-04 15:06:07' ", jdbcDao.toDate(date));
			assertEquals(" DATE_FORMAT(C,'%Y-%m') ", jdbcDao.toChar("C", "month"));
			assertEquals(" DATE_FORMAT(C,'%Y-%m-%d') ", jdbcDao.toChar("C", "day"));
			// The log rows were written now, after the fixed date, so none come before it; a
			// minute ahead, both do.
			assertEquals(0, jdbcDao.countLogsBefore(date));
			assertEquals(2, jdbcDao.countLogsBefore(new Date(System.currentTimeMillis() + 60000)));

			DneJdbcDaoSupport.dialect = null;
			System.setProperty("hibernate.dialect", "org.hibernate.dialect.SQLServerDialect");
			// For this dialect and the year unit, toChar returns null.
			assertNull(jdbcDao.toChar("C", "year"));
		}
		finally {
			// Removes the property and restores the cached dialect even when an assertion fails,
			// so later tests see the original setting.
			System.clearProperty("hibernate.dialect");
			DneJdbcDaoSupport.dialect = saved;
		}
	}
}
