package com.mitenex.core.security.permission;

/**
 * 创建权限
 * <p>
 * 
 */
public interface PermissionCreator {


	/**
	 * 创建权限过滤条件
	 * <p>
	 * 
	 * @param modelResourceKey  全限类名 moduleName
	 * @param scope 权限作用域
	 * @param primKey 实例ID
	 * @param alias sql别名
	 * @param actionId 操作ID.权限校验不基于bit数值，而采用字符串
	 */
	@Deprecated
	public String createFilterSql(String userId, String companyId, String modelResourceKey,
			Integer scope, String primKey,String alias,String tableName,String actionId);
	
	/**
	 * 创建权限过滤条件
	 * <p>
	 * 
	 * @param modelResourceKey  全限类名 moduleName
	 * @param actionId 操作ID.权限校验不基于bit数值，而采用字符串
	 */
	@Deprecated
	public String createFilterSql(String userId, String modelResourceKey,String actionId);
	
	/**
	 * 创建权限过滤条件
	 * <p>
	 * 
	 * @param modelResourceKey  全限类名 moduleName
	 * @param scope 权限作用域
	 * @param primKey 实例ID
	 * @param alias hql别名
	 * @param actionId 操作ID.权限校验不基于bit数值，而采用字符串
	 */
	public String createFilterHql(String userId, String companyId, String modelResourceKey,
			Integer scope, String primKey,String alias,String hqlName,String actionId);

	
	/**
	 * 创建权限过滤条件
	 * <p>
	 * 
	 * @param modelResourceKey  全限类名 moduleName
	 * @param actionId 操作ID.权限校验不基于bit数值，而采用字符串
	 */
	public String createFilterHql(String userId,String modelResourceKey,String actionId);
	
}
