/*
 * Stores and lists TestItem rows through the inherited SqlMapClientTemplate, using the iBatis
 * statement ids insertItem and findByCompany.
 */
package com.mitenex.core.dao;

import java.util.List;

/**
 * An application's iBatis DAO on the project's base.
 */
public class TestItemIbatisDao extends DneIbatisDaoSupport {
	public void addItem(TestItem item) {
		getSqlMapClientTemplate().insert("insertItem", item);
	}

	@SuppressWarnings("unchecked")
	public List<TestItem> findByCompany(String companyCode) {
		return getSqlMapClientTemplate().queryForList("findByCompany", companyCode);
	}
}
