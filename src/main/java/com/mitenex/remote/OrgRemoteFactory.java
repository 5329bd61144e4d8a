/*
 * Gives static access to the organization service. Each method passes its arguments unchanged to
 * an OrgHttp client, looked up once by the bean name orgHttprc and then kept in a static field,
 * and returns the client's answer. getRoot and getTreeNodeById return a bare OrgHttpInfo and
 * rebuild returns nothing; the rest return a DneHttpResponse.
 */
package com.mitenex.remote;

import com.mitenex.core.bean.DneBeanLocatorUtil;
import com.mitenex.core.http.DneHttpResponse;

public class OrgRemoteFactory {
	private static OrgHttp http = null;

	private static OrgHttp _getHttp() {
		// Runs only while the field is null, so a null from locate makes the current call throw
		// NullPointerException and is looked up again on the next call.
		if (null == http) {
			http = (OrgHttp) DneBeanLocatorUtil.locate("orgHttprc");
		}
		return http;
	}

	public static DneHttpResponse<OrgHttpInfo> getOrgByKey(String id) {
		return _getHttp().getOrgByKey(id);
	}

	/**
	 * addOrg takes the company code first, while most org calls, such as deleteOrg, take the user
	 * id first; String arguments in the wrong order still compile.
	 */
	public static DneHttpResponse<OrgHttpInfo> addOrg(String companyCode, String userCode,
			OrgHttpInfo orgHttpInfo) {
		return _getHttp().addOrg(companyCode, userCode, orgHttpInfo);
	}

	public static DneHttpResponse<OrgHttpInfo> getTreeNodesByU_P_EL(String userId,
			String parentId, Integer endLevel, String companyId) {
		return _getHttp().getTreeNodesByU_P_EL(userId, parentId, endLevel, companyId);

	}

	public static DneHttpResponse<OrgHttpInfo> getOrgByNo(String userId, String companyCode,
			String orgNo) {
		return _getHttp().getOrgByNo(userId, companyCode, orgNo);
	}

	public static OrgHttpInfo getRoot(String companyId) {
		return _getHttp().getRoot(companyId);
	}

	public static OrgHttpInfo getTreeNodeById(String id) {
		return _getHttp().getTreeNodeById(id);
	}

	public static DneHttpResponse<OrgHttpInfo> getTreeNodesByUserId(String userId,
			String companyId) {
		return _getHttp().getTreeNodesByUserId(userId, companyId);
	}

	/**
	 * Returns nothing, so no outcome of the rebuild reaches the caller.
	 */
	public static void rebuild(String companyId) {
		_getHttp().rebuild(companyId);

	}

	public static DneHttpResponse<OrgHttpInfo> updateOrg(String companyId, String userCode,
			OrgHttpInfo org) {
		return _getHttp().updateOrg(companyId, userCode, org);

	}

	public static DneHttpResponse<OrgHttpInfo> findOrgsByUserId(String companyId, String userId) {
		return _getHttp().findOrgsByUserId(companyId, userId);
	}

	public static DneHttpResponse<OrgHttpInfo> findOrgsByLevelAndName(String userId,
			String companyId, Integer level, String name) {
		return _getHttp().findOrgsByLevelAndName(userId, companyId, level, name);
	}

	public static DneHttpResponse<OrgHttpInfo> deleteOrg(String userId, String companyId,
			String orgCode) {
		return _getHttp().deleteOrg(userId, companyId, orgCode);
	}

	public static DneHttpResponse<OrgHttpInfo> findOrgsByNameAndParent(String userId,
			String companyId , String name,String parentCode) {
		return _getHttp().findOrgsByNameAndParent(userId, companyId, name, parentCode);
	}
}
