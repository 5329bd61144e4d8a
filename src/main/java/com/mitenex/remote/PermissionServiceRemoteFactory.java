/*
 * Gives callers static entry points to the permission web service, so they hold no bean of their
 * own. Each public method gets the shared PermissionServiceHttp from _getHttp and passes its
 * arguments through in order. It returns the service's response untouched. The proxy is looked up
 * by the bean name permissionServiceHttprc on the first call of any method, then kept in a static
 * field for every later call.
 */
package com.mitenex.remote;

import com.mitenex.core.bean.DneBeanLocatorUtil;
import com.mitenex.core.http.DneHttpResponse;

public class PermissionServiceRemoteFactory {

	/**
	 * Cached proxy shared by all methods. It stays null until _getHttp first succeeds and is never
	 * reset within this class.
	 */
	private static PermissionServiceHttp http;

	/**
	 * Calls the locator only while the cache is null, then returns the cached value. The check and
	 * the assignment are not synchronized, so two first calls made at the same moment may both
	 * call locate, and the later assignment is kept. If locate gives null, nothing is cached and
	 * the next call looks up again. A bean of another type fails the cast with ClassCastException.
	 */
	private static PermissionServiceHttp _getHttp() {
		if (http == null) {
			http = (PermissionServiceHttp) DneBeanLocatorUtil.locate("permissionServiceHttprc");
		}
		return http;
	}

	/**
	 * No null checks or defaults are applied in these wrappers. Whatever the service does with a
	 * missing argument is what the caller gets back.
	 */
	public static DneHttpResponse<PermissionHttpInfo> hasUserPermission(String remoteCompanyCode, String accountCode,
			String resourceCode, String actionId, Integer scope, String primKey, String module) {
		return _getHttp()
				.hasUserPermission(remoteCompanyCode, accountCode, resourceCode, actionId, scope, primKey, module);
	}

	public static DneHttpResponse<PermissionHttpInfo> hasRolePermission(String remoteCompanyCode, String accountCode,
			String resourceCode, String actionId, Integer scope, String primKey, String module) {
		return _getHttp()
				.hasRolePermission(remoteCompanyCode, accountCode, resourceCode, actionId, scope, primKey, module);
	}

	public static DneHttpResponse<PermissionHttpInfo> hasOrgPermission(String remoteCompanyCode, String orgCode, String resourceCode,
			String actionId, Integer scope, String primKey, String module) {
		return _getHttp()
				.hasOrgPermission(remoteCompanyCode, orgCode, resourceCode, actionId, scope, primKey, module);
	}

	public static DneHttpResponse<PermissionHttpInfo> isSuperAdmin(String cid, String accountCode) {
		return _getHttp().isSuperAdmin(cid, accountCode);
	}

	public static DneHttpResponse<PermissionHttpInfo> getGuestUserKey(String remoteCompanyCode) {
		return _getHttp().getGuestUserKey(remoteCompanyCode);
	}

	public static DneHttpResponse<PermissionHttpInfo> findResources(String companyCode, String researchCode, Integer scope) {
		return _getHttp().findResources(companyCode, researchCode, scope);
	}

	/**
	 * As in the assign and delete wrappers, scope is third and actionId sixth, unlike the has*
	 * checks, where actionId comes before scope.
	 */
	public static DneHttpResponse<PermissionHttpInfo> addPermission(String companyCode, String resourceCode, Integer scope,
			String primKey, String module, String actionId) {
		return _getHttp().addPermission(companyCode, resourceCode, scope, primKey, module, actionId);
	}

	public static DneHttpResponse<PermissionHttpInfo> assignUserPermission(String companyCode, String resourceCode, Integer scope,
			String primKey, String module, String actionId, String accountCode) {
		return _getHttp().assignUserPermission(companyCode, resourceCode, scope, primKey, module, actionId, accountCode);
	}

	public static DneHttpResponse<PermissionHttpInfo> assignRolePermission(String companyCode, String resourceCode, Integer scope,
			String primKey, String module, String actionId, String roleCode) {
		return _getHttp().assignRolePermission(companyCode, resourceCode, scope, primKey, module, actionId, roleCode);
	}

	public static DneHttpResponse<PermissionHttpInfo> assignOrgPermission(String companyCode, String resourceCode, Integer scope,
			String primKey, String module, String actionId, String orgCode) {
		return _getHttp().assignOrgPermission(companyCode, resourceCode, scope, primKey, module, actionId, orgCode);
	}

	public static DneHttpResponse<PermissionHttpInfo> deleteUserPermission(String companyCode, String resourceCode,
			Integer scope, String primKey, String module, String actionId, String accountCode) {
		return _getHttp().deleteUserPermission(companyCode, resourceCode, scope, primKey, module, actionId, accountCode);
	}

	public static DneHttpResponse<PermissionHttpInfo> deleteRolePermission(String companyCode, String resourceCode,
			Integer scope, String primKey, String module, String actionId, String roleCode) {
		return _getHttp().deleteRolePermission(companyCode, resourceCode, scope, primKey, module, actionId, roleCode);
	}

	public static DneHttpResponse<PermissionHttpInfo> deleteOrgPermission(String companyCode, String resourceCode,
			Integer scope, String primKey, String module, String actionId, String orgCode) {
		return _getHttp().deleteOrgPermission(companyCode, resourceCode, scope, primKey, module, actionId, orgCode);
	}

	public static DneHttpResponse<PermissionHttpInfo> countRolePermissions(String companyCode) {
		return _getHttp().countRolePermissions(companyCode);
	}

	/**
	 * The paging values pass through unchecked, so a negative start or pageSize is left for the
	 * service to handle.
	 */
	public static DneHttpResponse<PermissionHttpInfo> findRolePermissions(String companyCode, int start, int pageSize) {
		return _getHttp().findRolePermissions(companyCode, start, pageSize);
	}
	
	/**
	 * Passes the role code last, in the same position as assignRolePermission.
	 */
	public static DneHttpResponse<PermissionHttpInfo> findRolePermission(String companyCode, String resouceCode,Integer scope, String primKey, String module, String actionId, String roleCode) {
		return _getHttp().findRolePermission(companyCode, resouceCode, scope, primKey, module, actionId, roleCode);
	}
	
}
