package com.mitenex.core.dao;

import java.util.List;

import org.hibernate.type.Type;

public interface CommonDAO {
	

	/**
	 * 公共统计方法
	 * @param hqlstr 例如："　from　Pojo　pojo　where pojo.isdeleted = false"
	 */
	int countRecord(String hqlstr);
	
	/**
	 * 公共统计方法
	 * @param hqlstr 例如"　from　User　user　where user.name=  ？ "
	 * @param params
	 * @return
	 */
	int countRecord(String hqlstr,Object... params);
	
	
	
	/**
	 * 公共统计方法
	 * @param tablename 例如 "*" "user.username"
	 * @param hqlstr
	 * @return
	 */
	int countRecord(String tablename, String hqlstr);
	
	/**
	 * 公共统计方法
	 * @param tablename 
	 * @param hqlstr
	 * @param params
	 * @return
	 */
	int countRecord(String tablename, String hqlstr, Object[] params);
	
	/**
	 * 根据自定义的SQL查询数据
	 * @param clz
	 * @param sql
	 * @param fields
	 * @param types
	 * @return
	 */
	<T> List<T> getListByCustomSql(Class clz,String sql,String[] fields,Type[] types);
}
