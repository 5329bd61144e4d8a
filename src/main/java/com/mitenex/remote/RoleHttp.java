/*
 * Declares the JAX-WS role operations: lookup by key, by company and name, by company, and by
 * company and user, plus creating a role from a RoleHttpInfo. Every method answers with a
 * DneHttpResponse typed to RoleHttpInfo.
 */
package com.mitenex.remote;

import com.mitenex.core.http.BaseHttp;
import com.mitenex.core.http.DneHttpResponse;

import javax.jws.WebMethod;
import javax.jws.WebService;

/**
 * 角色服务 http方法列表.
 */

@WebService
public interface RoleHttp extends BaseHttp {
	
	@WebMethod
	public DneHttpResponse<RoleHttpInfo> getRoleByKey(String id);

	@WebMethod
	public DneHttpResponse<RoleHttpInfo> addRole(RoleHttpInfo roleHttpInfo);

	@WebMethod
	public DneHttpResponse<RoleHttpInfo> getRoleByName(String companyCode, String name);

	@WebMethod
	public DneHttpResponse<RoleHttpInfo> getRoleList(String companyCode);

	@WebMethod
	public DneHttpResponse<RoleHttpInfo> findRolesByUserId(String companyCode, String userId);
}
