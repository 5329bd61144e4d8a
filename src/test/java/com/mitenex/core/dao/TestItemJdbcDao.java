/*
 * Writes text lines with the current time into DNE_LOG through the inherited JdbcTemplate, and
 * counts the rows created before a given date.
 */
package com.mitenex.core.dao;

import java.util.Date;

/**
 * An application's JDBC DAO on the project's base.
 */
public class TestItemJdbcDao extends DneJdbcDaoSupport {
	public void addLog(String text) {
		getJdbcTemplate().update("insert into DNE_LOG (TEXT, CREATED) values (?, ?)", text, new Date());
	}

	public int countLogsBefore(Date date) {
		return getJdbcTemplate().queryForInt("select count(*) from DNE_LOG where CREATED < " + toDate(date));
	}
}
