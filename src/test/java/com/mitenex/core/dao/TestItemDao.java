package com.mitenex.core.dao;

/**
 * An application's Hibernate DAO on the project's base.
 */
public class TestItemDao extends DneDaoSupport<TestItem> {
}
