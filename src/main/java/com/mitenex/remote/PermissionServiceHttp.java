/*
 * Declares the remote permission operations as a JAX-WS web service. They check whether a user,
 * role or organisation holds an action on a resource, look up super-admin and guest data, list
 * resources, and add, grant, revoke, count and page permissions. Every operation answers with a
 * DneHttpResponse typed to PermissionHttpInfo. PermissionServiceRemoteFactory forwards to this
 * interface, passing its arguments in the same order.
 */
package com.mitenex.remote;

import com.mitenex.core.http.BaseHttp;
import com.mitenex.core.http.DneHttpResponse;

import javax.jws.WebMethod;
import javax.jws.WebService;

/**
 * 权限管理 Http 方法列表.
 */

@WebService
public interface PermissionServiceHttp extends BaseHttp {
	/**
	 * The three has*Permission checks share a tail of resource code, actionId, scope, primKey and
	 * module. Only the second argument differs: the user and role checks take an account code, and
	 * the organisation check takes an org code. Here actionId comes before scope, the reverse of
	 * the add, assign and delete methods, so match argument positions with care.
	 */
	@WebMethod
	public DneHttpResponse<PermissionHttpInfo> hasUserPermission(String remoteCompanyCode, String accountCode,
			String resourceCode, String actionId, Integer scope, String primKey, String module);

	@WebMethod
	public DneHttpResponse<PermissionHttpInfo> hasRolePermission(String remoteCompanyCode, String accountCode,
			String resourceCode, String actionId, Integer scope, String primKey, String module);

	@WebMethod
	public DneHttpResponse<PermissionHttpInfo> hasOrgPermission(String remoteCompanyCode, String orgCode, String resourceCode,
			String actionId, Integer scope, String primKey, String module);

	@WebMethod
	public DneHttpResponse<PermissionHttpInfo> isSuperAdmin(String cid, String accountCode);

	@WebMethod
	public DneHttpResponse<PermissionHttpInfo> getGuestUserKey(String remoteCompanyCode);
 
	@WebMethod
	public DneHttpResponse<PermissionHttpInfo> findResources(String companyCode, String researchCode, Integer scope);

	/**
	 * addPermission uses the key order resource code, scope, primKey, module, actionId, the same
	 * as the assign and delete methods, but it names no grantee.
	 */
	@WebMethod
	public DneHttpResponse<PermissionHttpInfo> addPermission(String companyCode, String resourceCode, Integer scope,
			String primKey, String module, String actionId);

	/**
	 * Each assign method adds the grantee as the last argument: an account code, role code or org
	 * code for the user, role and organisation variants.
	 */
	@WebMethod
	public DneHttpResponse<PermissionHttpInfo> assignUserPermission(String companyCode, String resourceCode, Integer scope,
			String primKey, String module, String actionId, String accountCode);

	@WebMethod
	public DneHttpResponse<PermissionHttpInfo> assignRolePermission(String companyCode, String resourceCode, Integer scope,
			String primKey, String module, String actionId, String roleCode);

	@WebMethod
	public DneHttpResponse<PermissionHttpInfo> assignOrgPermission(String companyCode, String resourceCode, Integer scope,
			String primKey, String module, String actionId, String orgCode);

	/**
	 * The delete methods take the same arguments as the assign methods, in the same order, so a
	 * revoke can reuse the values from the grant.
	 */
	@WebMethod
	public DneHttpResponse<PermissionHttpInfo> deleteUserPermission(String companyCode, String resourceCode,
			Integer scope, String primKey, String module, String actionId, String accountCode);

	@WebMethod
	public DneHttpResponse<PermissionHttpInfo> deleteRolePermission(String companyCode, String resourceCode,
			Integer scope, String primKey, String module, String actionId, String roleCode);

	@WebMethod
	public DneHttpResponse<PermissionHttpInfo> deleteOrgPermission(String companyCode, String resourceCode,
			Integer scope, String primKey, String module, String actionId, String orgCode);

	@WebMethod
	public DneHttpResponse<PermissionHttpInfo> countRolePermissions(String companyCode);

	/**
	 * start and pageSize are primitive int, so unlike the Integer scope arguments they cannot be
	 * null.
	 */
	@WebMethod
	public DneHttpResponse<PermissionHttpInfo> findRolePermissions(String companyCode, int start, int pageSize);

	/**
	 * Takes the full permission key plus the role code last, in the same positions as
	 * assignRolePermission.
	 */
	@WebMethod 
	public DneHttpResponse<PermissionHttpInfo> findRolePermission(String companyCode, String resouceCode,Integer scope, String primKey, String module, String actionId, String roleCode);

}
