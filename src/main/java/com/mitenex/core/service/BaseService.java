package com.mitenex.core.service;

import com.mitenex.core.dao.BaseDao;

/**
 * 基本Service,子Service需要实现的方法
 * <p>
 * 
 * @param <T>
 */
public interface BaseService<T> {

	/**
	 * 得到数据dao
	 * <p>
	 * 
	 * @return 数据dao
	 */
	public BaseDao<T> getDao();

}
