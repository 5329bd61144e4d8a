// STAND-IN for the base platform server, which is not part of this project (see PlatformStandIn).
package com.mitenex.stub.platform;

import com.mitenex.core.http.DneHttpResponse;
import com.mitenex.remote.UserRoleHttp;
import com.mitenex.remote.UserRoleHttpInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * STAND-IN for the base platform server (not part of the project; see PlatformStandIn). The links between
 * users and roles.
 */
public class UserRoleHttpStandIn implements UserRoleHttp {

	private final List<UserRoleHttpInfo> links = new ArrayList<UserRoleHttpInfo>();

	private final StandInData data;

	UserRoleHttpStandIn(StandInData data) {
		this.data = data;
	}

	public synchronized DneHttpResponse<UserRoleHttpInfo> addUsersRole(UserRoleHttpInfo userRoleInfo) {
		if (data.roles.get(userRoleInfo.getRoleCode()) == null) {
			return StandInData.notFound("role", userRoleInfo.getRoleCode());
		}
		for (UserRoleHttpInfo l : links) {
			if (StandInData.same(l.getUserCode(), userRoleInfo.getUserCode())
					&& StandInData.same(l.getRoleCode(), userRoleInfo.getRoleCode())) {
				return StandInData.one(l);
			}
		}
		links.add(userRoleInfo);
		return StandInData.one(userRoleInfo);
	}

	public synchronized DneHttpResponse<UserRoleHttpInfo> getUsersRolesByUserId(String userCode) {
		List<UserRoleHttpInfo> list = new ArrayList<UserRoleHttpInfo>();
		for (UserRoleHttpInfo l : links) {
			if (StandInData.same(userCode, l.getUserCode())) {
				list.add(l);
			}
		}
		return StandInData.list(list);
	}

	synchronized List<String> rolesOf(String userCode) {
		List<String> roles = new ArrayList<String>();
		for (UserRoleHttpInfo l : getUsersRolesByUserId(userCode).getHttpInfoList()) {
			roles.add(l.getRoleCode());
		}
		return roles;
	}

	synchronized void removeUser(String userCode) {
		for (Iterator<UserRoleHttpInfo> it = links.iterator(); it.hasNext();) {
			if (StandInData.same(userCode, it.next().getUserCode())) {
				it.remove();
			}
		}
	}
}
