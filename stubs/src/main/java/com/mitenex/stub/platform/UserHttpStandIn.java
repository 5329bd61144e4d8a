// STAND-IN for the base platform server, which is not part of this project (see PlatformStandIn).
package com.mitenex.stub.platform;

import com.mitenex.core.http.DneHttpResponse;
import com.mitenex.remote.OrgHttpInfo;
import com.mitenex.remote.UserHttpInfo;
import com.mitenex.remote.UserRoleHttpInfo;
import com.mitenex.remote.UserServiceHttp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN for the base platform server (not part of the project; see PlatformStandIn). Users, kept by user
 * code, with the organisations each belongs to; their roles are kept by the user-role service.
 */
public class UserHttpStandIn implements UserServiceHttp {

	final Map<String, UserHttpInfo> users = new LinkedHashMap<String, UserHttpInfo>();

	private final Map<String, List<String>> userOrgs = new LinkedHashMap<String, List<String>>();

	private final StandInData data;

	UserHttpStandIn(StandInData data) {
		this.data = data;
	}

	synchronized List<String> orgsOf(String userCode) {
		List<String> orgs = userOrgs.get(userCode);
		return orgs == null ? new ArrayList<String>() : new ArrayList<String>(orgs);
	}

	synchronized UserHttpInfo get(String userCode) {
		return userCode == null ? null : users.get(userCode);
	}

	public synchronized DneHttpResponse<UserHttpInfo> getUserByKey(String userKey) {
		UserHttpInfo u = get(userKey);
		return u == null ? StandInData.<UserHttpInfo> notFound("user", userKey) : StandInData.one(u);
	}

	public synchronized DneHttpResponse<UserHttpInfo> addUser(UserHttpInfo userHttpInfo) {
		if (userHttpInfo.getLoginname() != null
				&& byLoginName(userHttpInfo.getCompanyCode(), userHttpInfo.getLoginname()) != null) {
			return StandInData.error("DUPLICATE", "login name " + userHttpInfo.getLoginname() + " exists");
		}
		if (userHttpInfo.getUserCode() == null) {
			userHttpInfo.setUserCode(data.code("USER"));
		} else if (users.containsKey(userHttpInfo.getUserCode())) {
			return StandInData.error("DUPLICATE", "user " + userHttpInfo.getUserCode() + " exists");
		}
		users.put(userHttpInfo.getUserCode(), userHttpInfo);
		return StandInData.one(userHttpInfo);
	}

	public synchronized DneHttpResponse<UserHttpInfo> updateUser(UserHttpInfo userHttpInfo) {
		if (get(userHttpInfo.getUserCode()) == null) {
			return StandInData.notFound("user", userHttpInfo.getUserCode());
		}
		users.put(userHttpInfo.getUserCode(), userHttpInfo);
		return StandInData.one(userHttpInfo);
	}

	public synchronized DneHttpResponse<UserHttpInfo> deleteUser(UserHttpInfo userHttpInfo) {
		UserHttpInfo u = users.remove(userHttpInfo.getUserCode());
		if (u == null) {
			return StandInData.notFound("user", userHttpInfo.getUserCode());
		}
		userOrgs.remove(u.getUserCode());
		data.userRoles.removeUser(u.getUserCode());
		return StandInData.one(u);
	}

	public synchronized DneHttpResponse<UserHttpInfo> getUserByEmailAddress(String emailAddress) {
		for (UserHttpInfo u : users.values()) {
			if (emailAddress != null && emailAddress.equals(u.getEmailaddress())) {
				return StandInData.one(u);
			}
		}
		return StandInData.one(null);
	}

	public synchronized DneHttpResponse<UserHttpInfo> getUserByCellPhone(String cellPhone) {
		for (UserHttpInfo u : users.values()) {
			if (cellPhone != null && cellPhone.equals(u.getCellphone())) {
				return StandInData.one(u);
			}
		}
		return StandInData.one(null);
	}

	public synchronized DneHttpResponse<UserHttpInfo> getUserByLoginName(String companyCode, String loginName) {
		return StandInData.one(byLoginName(companyCode, loginName));
	}

	/** A page of the users of userId's company (of all users when userId is unknown); intResult is the total. */
	public synchronized DneHttpResponse<UserHttpInfo> findUsers(String userId, int offset, int pageSize) {
		UserHttpInfo me = get(userId);
		List<UserHttpInfo> all = new ArrayList<UserHttpInfo>();
		for (UserHttpInfo u : users.values()) {
			if (me == null || StandInData.same(me.getCompanyCode(), u.getCompanyCode())) {
				all.add(u);
			}
		}
		DneHttpResponse<UserHttpInfo> r = StandInData.list(StandInData.page(all, offset, pageSize));
		r.setIntResult(all.size());
		return r;
	}

	public DneHttpResponse<UserHttpInfo> findUsersByOrgId(String orgId, boolean recursive) {
		List<String> orgIds = new ArrayList<String>();
		orgIds.add(orgId);
		OrgHttpInfo org = data.orgs.tree.get(orgId);
		if (recursive && org != null) {
			for (OrgHttpInfo o : data.orgs.tree.below(org, null)) {
				orgIds.add(o.getOrgCode());
			}
		}
		return StandInData.list(inOrgs(null, orgIds, null, null));
	}

	public DneHttpResponse<UserHttpInfo> findUsersByOrgIds_frstN_lastN(String comId, List<String> orgIds,
			String firstName, String lastName) {
		return StandInData.list(inOrgs(comId, orgIds, firstName, lastName));
	}

	public synchronized DneHttpResponse<UserHttpInfo> addUserAndOrgsAndRoles(UserHttpInfo userHttpInfo,
			List<String> roleIds, List<String> orgIds) {
		DneHttpResponse<UserHttpInfo> r = addUser(userHttpInfo);
		if (r.getError() == null) {
			link(userHttpInfo, roleIds, orgIds);
		}
		return r;
	}

	public synchronized DneHttpResponse<UserHttpInfo> updateUserAndOrgsAndRoles(UserHttpInfo userHttpInfo,
			List<String> roleIds, List<String> orgIds) {
		DneHttpResponse<UserHttpInfo> r = updateUser(userHttpInfo);
		if (r.getError() == null) {
			data.userRoles.removeUser(userHttpInfo.getUserCode());
			link(userHttpInfo, roleIds, orgIds);
		}
		return r;
	}

	private void link(UserHttpInfo user, List<String> roleIds, List<String> orgIds) {
		userOrgs.put(user.getUserCode(), orgIds == null ? new ArrayList<String>() : new ArrayList<String>(orgIds));
		if (roleIds != null) {
			for (String roleCode : roleIds) {
				UserRoleHttpInfo ur = new UserRoleHttpInfo();
				ur.setCompanyCode(user.getCompanyCode());
				ur.setRoleCode(roleCode);
				ur.setUserCode(user.getUserCode());
				data.userRoles.addUsersRole(ur);
			}
		}
	}

	private synchronized List<UserHttpInfo> inOrgs(String comId, List<String> orgIds, String firstName,
			String lastName) {
		List<UserHttpInfo> list = new ArrayList<UserHttpInfo>();
		for (UserHttpInfo u : users.values()) {
			boolean inOrg = orgIds == null || orgIds.isEmpty();
			for (String org : orgsOf(u.getUserCode())) {
				inOrg = inOrg || orgIds.contains(org);
			}
			if (inOrg && (comId == null || comId.equals(u.getCompanyCode())) && contains(u.getFirstname(), firstName)
					&& contains(u.getLastname(), lastName)) {
				list.add(u);
			}
		}
		return list;
	}

	private static boolean contains(String value, String part) {
		return part == null || part.length() == 0 || (value != null && value.indexOf(part) >= 0);
	}

	private UserHttpInfo byLoginName(String companyCode, String loginName) {
		for (UserHttpInfo u : users.values()) {
			if (loginName != null && loginName.equals(u.getLoginname())
					&& StandInData.same(companyCode, u.getCompanyCode())) {
				return u;
			}
		}
		return null;
	}
}
