/*
 * Empty base for iBATIS DAOs; all behaviour comes from SqlMapClientDaoSupport.
 */
package com.mitenex.core.dao;

import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

public class DneIbatisDaoSupport extends SqlMapClientDaoSupport{
}
