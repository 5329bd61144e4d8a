/*
 * Gives callers static shortcuts to the user web service. Every method fetches the UserServiceHttp
 * bean through _getHttp, forwards its arguments unchanged and returns the service's response as
 * is. The bean is looked up from the bean locator under the name userServiceHttprc and kept in one
 * static field shared by all methods.
 */
package com.mitenex.remote;

import com.mitenex.core.bean.DneBeanLocatorUtil;
import com.mitenex.core.http.DneHttpResponse;

import java.util.List;

public class UserServiceRemoteFactory {
	/**
	 * Cached service reference shared by every static method; it stays null until the first call
	 * to _getHttp.
	 */
	private static UserServiceHttp http;

	/**
	 * Resolves the bean on first use. If the locator returns null, the field stays null and the
	 * next call looks it up again. A bean of another type fails the cast with a
	 * ClassCastException.
	 */
	private static UserServiceHttp _getHttp() {
		if (http == null) {
			http = (UserServiceHttp) DneBeanLocatorUtil
					.locate("userServiceHttprc");
		}
		return http;
	}

	public static DneHttpResponse<UserHttpInfo> getUserByKey(String userKey) {
		return _getHttp().getUserByKey(userKey);
	}

	public static DneHttpResponse<UserHttpInfo> addUser(
			UserHttpInfo userHttpInfo) {
		return _getHttp().addUser(userHttpInfo);
	}

	public static DneHttpResponse<UserHttpInfo> getUserByEmailAddress(
			String emailAddress) {
		return _getHttp().getUserByEmailAddress(emailAddress);
	}

	public static DneHttpResponse<UserHttpInfo> getUserByCellPhone(
			String cellPhone) {
		return _getHttp().getUserByCellPhone(cellPhone);
	}
	
	public static DneHttpResponse<UserHttpInfo> getUserByLoginName(
			String companyCode, String loginName) {
		return _getHttp().getUserByLoginName(companyCode, loginName);
	}

	public static DneHttpResponse<UserHttpInfo> updateUser(
			UserHttpInfo userHttpInfo) {
		return _getHttp().updateUser(userHttpInfo);
	}

	public static DneHttpResponse<UserHttpInfo> deleteUser(
			UserHttpInfo userHttpInfo) {
		return _getHttp().deleteUser(userHttpInfo);
	}

	public static DneHttpResponse<UserHttpInfo> findUsers(String userId,
			int offset, int pageSize) {
		return _getHttp().findUsers(userId, offset, pageSize);
	}

	public static DneHttpResponse<UserHttpInfo> findUsersByOrgId(String orgId,
			boolean recursive) {
		return _getHttp().findUsersByOrgId(orgId, recursive);
	}
	
	public static DneHttpResponse<UserHttpInfo> findUsersByOrgIds_frstN_lastN(
			String comId, List<String> orgIds, String firstName, String lastName){
		return _getHttp().findUsersByOrgIds_frstN_lastN(comId, orgIds, firstName, lastName);
	}
	
	/**
	 * As in the interface, roleIds comes before orgIds, and both are lists of strings, so swapped
	 * arguments would not be caught at compile time.
	 */
	public static DneHttpResponse<UserHttpInfo> addUserAndOrgsAndRoles(UserHttpInfo user, List<String> roleIds, List<String> orgIds){
		return _getHttp().addUserAndOrgsAndRoles(user, roleIds, orgIds);
	}
	
	public static DneHttpResponse<UserHttpInfo> updateUserAndOrgsAndRoles(UserHttpInfo user, List<String> roleIds, List<String> orgIds){
		return _getHttp().updateUserAndOrgsAndRoles(user, roleIds, orgIds);
	}
}
