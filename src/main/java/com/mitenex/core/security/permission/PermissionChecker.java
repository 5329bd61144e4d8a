package com.mitenex.core.security.permission;

/**
 * 判断权限
 * <p>
 * 
 */
public interface PermissionChecker {

	/**
	 * 判断登陆用户是否具有当前Model或Model实例的权限.
	 * <p>
	 * 
	 * @param modelResourceKey  全限类名 moduleName
	 * @param scope 权限作用域
	 * @param primKey 实例ID
	 * @param actionId 操作ID.权限校验不基于bit数值，而采用字符串
	 */
	public boolean hasPermission(String userId, String companyId,
			String modelResourceKey, Integer scope, String primKey,
			String actionId);

	/**
	 * 判断登陆用户是否具有当前Model或Model实例的权限.
	 * <p>
	 * 
	 * @param modelResourceKey  全限类名 moduleName
	 * @param actionId 操作ID.权限校验不基于bit数值，而采用字符串
	 */
	public boolean hasPermission(String userId, String modelResourceKey, 
			String actionId);
	
	/**
	 * 判断当前用户是否是超级管理员.
	 * <p>
	 * 
	 * @param userId 用户ID
	 */
	public boolean isSuperAdmin(String userId);
	
	/**
	 * 返回Guest 虚拟用户标识
	 */
	public String getGuestUserKey();

	/**
	 * 判断游客用户是否具有当前Model或Model实例的权限.
	 * <p>
	 * 
	 * @param modelResourceKey  全限类名 moduleName
	 * @param scope 权限作用域
	 * @param primKey 实例ID
	 * @param actionId 操作ID.权限校验不基于bit数值，而采用字符串
	 */
	public boolean guestHasPermission(String companyId,
			String modelResourceKey, Integer scope, String primKey,
			String actionId);
	
	/**
	 * 判断游客用户是否具有当前Model或Model实例的权限.
	 * <p>
	 * 
	 * @param modelResourceKey 全限类名 moduleName
	 * @param actionId 操作ID.权限校验不基于bit数值，而采用字符串
	 */
	public boolean guestHasPermission(String modelResourceKey,
			String actionId);
	
}
