/*
 * Contract for a data access object bound to one entity type T, covering lookup by key, single and
 * batch writes, and company-scoped entity lists that can be paged, filtered and sorted through the
 * PageInfo, PageFilterSet and PageSortSet types.
 */
package com.mitenex.core.dao;

import com.mitenex.core.page.PageFilterSet;
import com.mitenex.core.page.PageInfo;
import com.mitenex.core.page.PageSortSet;

import java.util.Collection;
import java.util.List;

public interface BaseDao <T> {

	T getTByKey(Long id); 
	
	T getTByKey(String id); 
	
	T deleteT(T t);

	T updateT(T t);
	
	T saveOrUpdate(T t);
	
	Collection<T> saveOrUpdateAll(Collection<T> col); 
	
	T addT(T t);
	
	String getPojoClassName();
	
	@Deprecated
	List<T> getTs(String companyCode, PageInfo pageInfo, PageFilterSet filterSet,
			PageSortSet sortSet) ;
	
	
	List<T> getTs(String companyCode, PageInfo pageInfo);

	List<T> getTs(String companyCode, boolean checkPermission,
			String actionId, Integer scope, String key, PageInfo pageInfo,
			PageFilterSet filterSet, PageSortSet sortSet);
	
	@Deprecated	   
	 String getTableName();  
}
