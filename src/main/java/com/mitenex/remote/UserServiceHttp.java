/*
 * Declares the user operations exposed as a web service through the javax.jws annotations. Each
 * operation wraps its result in a DneHttpResponse typed to UserHttpInfo. The operations cover
 * lookups by key, email, phone or login name, paged and organization-based searches, and writes
 * that can attach roles and organizations in the same call.
 */
package com.mitenex.remote;

import com.mitenex.core.http.BaseHttp;
import com.mitenex.core.http.DneHttpResponse;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebService;

@WebService
public interface UserServiceHttp extends BaseHttp {
	@WebMethod
	public DneHttpResponse<UserHttpInfo> getUserByKey(String userKey);
	
	@WebMethod
	public DneHttpResponse<UserHttpInfo> addUser(UserHttpInfo userHttpInfo);
	
	@WebMethod
	public DneHttpResponse<UserHttpInfo> updateUser(UserHttpInfo userHttpInfo);
	
	@WebMethod
	public DneHttpResponse<UserHttpInfo> deleteUser(UserHttpInfo userHttpInfo);
	
	@WebMethod
	public DneHttpResponse<UserHttpInfo> getUserByEmailAddress(String emailAddress);
	
	@WebMethod
	public DneHttpResponse<UserHttpInfo> getUserByCellPhone(String cellPhone);
	
	/**
	 * The login name is looked up together with a company code rather than on its own.
	 */
	@WebMethod
	public DneHttpResponse<UserHttpInfo> getUserByLoginName(String companyCode, String loginName);
	
	@WebMethod
	public DneHttpResponse<UserHttpInfo> findUsers(String userId, int offset, int pageSize);
	
	@WebMethod
	public DneHttpResponse<UserHttpInfo> findUsersByOrgId(String orgId, boolean recursive);
	
	@WebMethod
	public DneHttpResponse<UserHttpInfo> findUsersByOrgIds_frstN_lastN(String comId, List<String> orgIds, String firstName, String lastName);

	/**
	 * Role ids and organization ids travel with the user in one request. Both are lists of
	 * strings, so the argument order must be kept as roles first, then organizations, because
	 * swapping them still compiles.
	 */
	@WebMethod
	public DneHttpResponse<UserHttpInfo> addUserAndOrgsAndRoles(UserHttpInfo userHttpInfo, List<String> roleIds, List<String> orgIds);
	
	@WebMethod
	public DneHttpResponse<UserHttpInfo> updateUserAndOrgsAndRoles(UserHttpInfo userHttpInfo, List<String> roleIds, List<String> orgIds);
}
