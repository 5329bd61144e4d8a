/*
 * Gives static client wrappers for the role web service. Each method gets the RoleHttp proxy from
 * _getHttp and forwards its one call unchanged. The proxy is found under the bean name roleHttprc
 * on first use and cached in a static field for later calls.
 */
package com.mitenex.remote;

import com.mitenex.core.bean.DneBeanLocatorUtil;
import com.mitenex.core.http.DneHttpResponse;

/**
 * 角色服务 客户端工厂方法列表.
 */

public class RoleRemoteFactory {

	private static RoleHttp http;

	/**
	 * A null lookup result is not cached, so the next call repeats the lookup.
	 */
	private static RoleHttp _getHttp() {
		if (http == null) {
			http = (RoleHttp) DneBeanLocatorUtil.locate("roleHttprc");
		}
		return http;
	}

	public static DneHttpResponse<RoleHttpInfo> getRoleByKey(String id) {
		return _getHttp().getRoleByKey(id);
	}

	public static DneHttpResponse<RoleHttpInfo> addRole(RoleHttpInfo roleHttpInfo) {
		return _getHttp().addRole(roleHttpInfo);
	}

	public static DneHttpResponse<RoleHttpInfo> getRoleByName(String companyCode, String name) {
		return _getHttp().getRoleByName(companyCode, name);
	}

	public static DneHttpResponse<RoleHttpInfo> getRoleList(String companyCode) {
		return _getHttp().getRoleList(companyCode);
	}

	public static DneHttpResponse<RoleHttpInfo> findRolesByUserId(String companyCode, String userId) {
		return _getHttp().findRolesByUserId(companyCode, userId);
	}
}
