/*
 * Declares the JAX-WS user-role operations: adding one link from a UserRoleHttpInfo and reading
 * the links for a user code. Both answer with a DneHttpResponse of UserRoleHttpInfo.
 */
package com.mitenex.remote;

import com.mitenex.core.http.BaseHttp;
import com.mitenex.core.http.DneHttpResponse;

import javax.jws.WebMethod;
import javax.jws.WebService;

/**
 * 用户角色词典 http方法列表.
 */

@WebService
public interface UserRoleHttp extends BaseHttp {
	
	@WebMethod
	public DneHttpResponse<UserRoleHttpInfo> addUsersRole(UserRoleHttpInfo userRoleInfo);
	
	@WebMethod
	public DneHttpResponse<UserRoleHttpInfo> getUsersRolesByUserId(String userCode);
	
}
