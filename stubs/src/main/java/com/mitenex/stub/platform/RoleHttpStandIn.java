// STAND-IN for the base platform server, which is not part of this project (see PlatformStandIn).
package com.mitenex.stub.platform;

import com.mitenex.core.http.DneHttpResponse;
import com.mitenex.remote.RoleHttp;
import com.mitenex.remote.RoleHttpInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN for the base platform server (not part of the project; see PlatformStandIn). Roles, kept by role
 * code; a role's name is unique in its company.
 */
public class RoleHttpStandIn implements RoleHttp {

	private final Map<String, RoleHttpInfo> roles = new LinkedHashMap<String, RoleHttpInfo>();

	private final StandInData data;

	RoleHttpStandIn(StandInData data) {
		this.data = data;
	}

	synchronized RoleHttpInfo get(String roleCode) {
		return roleCode == null ? null : roles.get(roleCode);
	}

	public synchronized DneHttpResponse<RoleHttpInfo> getRoleByKey(String id) {
		RoleHttpInfo r = get(id);
		return r == null ? StandInData.<RoleHttpInfo> notFound("role", id) : StandInData.one(r);
	}

	public synchronized DneHttpResponse<RoleHttpInfo> addRole(RoleHttpInfo roleHttpInfo) {
		if (byName(roleHttpInfo.getCompanyCode(), roleHttpInfo.getName()) != null) {
			return StandInData.error("DUPLICATE", "role " + roleHttpInfo.getName() + " exists");
		}
		if (roleHttpInfo.getRoleCode() == null || roles.containsKey(roleHttpInfo.getRoleCode())) {
			roleHttpInfo.setRoleCode(data.code("ROLE"));
		}
		roles.put(roleHttpInfo.getRoleCode(), roleHttpInfo);
		return StandInData.one(roleHttpInfo);
	}

	public synchronized DneHttpResponse<RoleHttpInfo> getRoleByName(String companyCode, String name) {
		return StandInData.one(byName(companyCode, name));
	}

	public synchronized DneHttpResponse<RoleHttpInfo> getRoleList(String companyCode) {
		List<RoleHttpInfo> list = new ArrayList<RoleHttpInfo>();
		for (RoleHttpInfo r : roles.values()) {
			if (StandInData.same(companyCode, r.getCompanyCode())) {
				list.add(r);
			}
		}
		return StandInData.list(list);
	}

	public synchronized DneHttpResponse<RoleHttpInfo> findRolesByUserId(String companyCode, String userId) {
		List<RoleHttpInfo> list = new ArrayList<RoleHttpInfo>();
		for (String code : data.userRoles.rolesOf(userId)) {
			RoleHttpInfo r = get(code);
			if (r != null && StandInData.same(companyCode, r.getCompanyCode())) {
				list.add(r);
			}
		}
		return StandInData.list(list);
	}

	RoleHttpInfo byName(String companyCode, String name) {
		for (RoleHttpInfo r : roles.values()) {
			if (name != null && name.equals(r.getName()) && StandInData.same(companyCode, r.getCompanyCode())) {
				return r;
			}
		}
		return null;
	}
}
