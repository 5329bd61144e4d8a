/*
 * Gives static client wrappers for the user-role web service. Each call is forwarded unchanged to
 * a UserRoleHttp proxy, which is found under the bean name userRoleHttprc on first use and then
 * cached in a static field.
 */
package com.mitenex.remote;

import com.mitenex.core.bean.DneBeanLocatorUtil;
import com.mitenex.core.http.DneHttpResponse;

/**
 * 用户角色词典 客户端工厂方法列表.
 */
public class UserRoleRemoteFactory {

	private static UserRoleHttp http;

	/**
	 * Looks up only while the cache is null, so a failed or null lookup is retried on the next
	 * call.
	 */
	private static UserRoleHttp _getHttp() {
		if (http == null) {
			http = (UserRoleHttp) DneBeanLocatorUtil.locate("userRoleHttprc");
		}
		return http;
	}
	
	public static DneHttpResponse<UserRoleHttpInfo> addUsersRole(UserRoleHttpInfo userRoleInfo) {
		return _getHttp().addUsersRole(userRoleInfo);
	}
	
	public static DneHttpResponse<UserRoleHttpInfo> getUsersRolesByUserId(String userCode) {
		return _getHttp().getUsersRolesByUserId(userCode);
	}
	
}
