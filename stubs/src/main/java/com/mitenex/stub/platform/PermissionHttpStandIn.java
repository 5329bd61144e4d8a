// STAND-IN for the base platform server, which is not part of this project (see PlatformStandIn).
package com.mitenex.stub.platform;

import com.mitenex.core.http.DneHttpResponse;
import com.mitenex.core.props.PropsUtil;
import com.mitenex.remote.PermissionHttpInfo;
import com.mitenex.remote.PermissionServiceHttp;
import com.mitenex.remote.RoleHttpInfo;
import com.mitenex.remote.UserHttpInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * STAND-IN for the base platform server (not part of the project; see PlatformStandIn). Permissions: the
 * permissions added on resources, and the grants of them to users, roles and organisations. A
 * grant of scope SCOP_ALL covers every key of its resource; SCOP_PROPERTY grants match the module
 * (property), SCOP_ATOM grants the primary key. A user has a permission granted to the user, to one
 * of the user's roles or organisations, or when the user holds the admin role (setting
 * system.admin.role); guests are users holding the guest role (system.guest.role).
 */
public class PermissionHttpStandIn implements PermissionServiceHttp {

	private final List<PermissionHttpInfo> permissions = new ArrayList<PermissionHttpInfo>();

	private final List<PermissionHttpInfo> grants = new ArrayList<PermissionHttpInfo>();

	private final StandInData data;

	PermissionHttpStandIn(StandInData data) {
		this.data = data;
	}

	public synchronized DneHttpResponse<PermissionHttpInfo> hasUserPermission(String remoteCompanyCode,
			String accountCode, String resourceCode, String actionId, Integer scope, String primKey, String module) {
		if (hasRole(remoteCompanyCode, accountCode, PropsUtil.get("system.admin.role", "admin"))) {
			return StandInData.bool(true);
		}
		boolean has = granted(remoteCompanyCode, resourceCode, actionId, scope, primKey, module, accountCode, null,
				null);
		for (String org : data.users.orgsOf(accountCode)) {
			has = has || granted(remoteCompanyCode, resourceCode, actionId, scope, primKey, module, null, null, org);
		}
		return StandInData.bool(has
				|| hasRolePermission(remoteCompanyCode, accountCode, resourceCode, actionId, scope, primKey, module)
						.getBoolResult());
	}

	public synchronized DneHttpResponse<PermissionHttpInfo> hasRolePermission(String remoteCompanyCode,
			String accountCode, String resourceCode, String actionId, Integer scope, String primKey, String module) {
		boolean has = false;
		for (String role : data.userRoles.rolesOf(accountCode)) {
			has = has || granted(remoteCompanyCode, resourceCode, actionId, scope, primKey, module, null, role, null);
		}
		return StandInData.bool(has);
	}

	public synchronized DneHttpResponse<PermissionHttpInfo> hasOrgPermission(String remoteCompanyCode, String orgCode,
			String resourceCode, String actionId, Integer scope, String primKey, String module) {
		return StandInData.bool(granted(remoteCompanyCode, resourceCode, actionId, scope, primKey, module, null, null,
				orgCode));
	}

	public DneHttpResponse<PermissionHttpInfo> isSuperAdmin(String cid, String accountCode) {
		return StandInData.bool(hasRole(cid, accountCode, PropsUtil.get("system.admin.role", "admin")));
	}

	public synchronized DneHttpResponse<PermissionHttpInfo> getGuestUserKey(String remoteCompanyCode) {
		String guest = PropsUtil.get("system.guest.role", "guest");
		for (UserHttpInfo u : new ArrayList<UserHttpInfo>(data.users.users.values())) {
			if (hasRole(remoteCompanyCode, u.getUserCode(), guest)) {
				DneHttpResponse<PermissionHttpInfo> r = new DneHttpResponse<PermissionHttpInfo>();
				r.setStrResult(u.getUserCode());
				return r;
			}
		}
		return StandInData.notFound("guest user of company", remoteCompanyCode);
	}

	public synchronized DneHttpResponse<PermissionHttpInfo> findResources(String companyCode, String researchCode,
			Integer scope) {
		List<PermissionHttpInfo> list = new ArrayList<PermissionHttpInfo>();
		for (PermissionHttpInfo p : permissions) {
			if (StandInData.same(companyCode, p.getCompanyCode()) && StandInData.same(researchCode, p.getResourceCode())
					&& (scope == null || scope.equals(p.getResourceScop()))) {
				list.add(p);
			}
		}
		return StandInData.list(list);
	}

	public synchronized DneHttpResponse<PermissionHttpInfo> addPermission(String companyCode, String resourceCode,
			Integer scope, String primKey, String module, String actionId) {
		PermissionHttpInfo p = find(permissions, companyCode, resourceCode, scope, primKey, module, actionId, null,
				null, null);
		if (p == null) {
			p = record(companyCode, resourceCode, scope, primKey, module, actionId);
			p.setPermissionCode(data.code("PERM"));
			permissions.add(p);
		}
		return StandInData.one(p);
	}

	public DneHttpResponse<PermissionHttpInfo> assignUserPermission(String companyCode, String resourceCode,
			Integer scope, String primKey, String module, String actionId, String accountCode) {
		if (data.users.get(accountCode) == null) {
			return StandInData.notFound("user", accountCode);
		}
		return assign(companyCode, resourceCode, scope, primKey, module, actionId, accountCode, null, null);
	}

	public DneHttpResponse<PermissionHttpInfo> assignRolePermission(String companyCode, String resourceCode,
			Integer scope, String primKey, String module, String actionId, String roleCode) {
		if (data.roles.get(roleCode) == null) {
			return StandInData.notFound("role", roleCode);
		}
		return assign(companyCode, resourceCode, scope, primKey, module, actionId, null, roleCode, null);
	}

	public DneHttpResponse<PermissionHttpInfo> assignOrgPermission(String companyCode, String resourceCode,
			Integer scope, String primKey, String module, String actionId, String orgCode) {
		if (data.orgs.tree.get(orgCode) == null) {
			return StandInData.notFound("org", orgCode);
		}
		return assign(companyCode, resourceCode, scope, primKey, module, actionId, null, null, orgCode);
	}

	public DneHttpResponse<PermissionHttpInfo> deleteUserPermission(String companyCode, String resourceCode,
			Integer scope, String primKey, String module, String actionId, String accountCode) {
		return revoke(companyCode, resourceCode, scope, primKey, module, actionId, accountCode, null, null);
	}

	public DneHttpResponse<PermissionHttpInfo> deleteRolePermission(String companyCode, String resourceCode,
			Integer scope, String primKey, String module, String actionId, String roleCode) {
		return revoke(companyCode, resourceCode, scope, primKey, module, actionId, null, roleCode, null);
	}

	public DneHttpResponse<PermissionHttpInfo> deleteOrgPermission(String companyCode, String resourceCode,
			Integer scope, String primKey, String module, String actionId, String orgCode) {
		return revoke(companyCode, resourceCode, scope, primKey, module, actionId, null, null, orgCode);
	}

	public synchronized DneHttpResponse<PermissionHttpInfo> countRolePermissions(String companyCode) {
		return StandInData.count(roleGrants(companyCode).size());
	}

	public synchronized DneHttpResponse<PermissionHttpInfo> findRolePermissions(String companyCode, int start,
			int pageSize) {
		List<PermissionHttpInfo> all = roleGrants(companyCode);
		DneHttpResponse<PermissionHttpInfo> r = StandInData.list(StandInData.page(all, start, pageSize));
		r.setIntResult(all.size());
		return r;
	}

	public synchronized DneHttpResponse<PermissionHttpInfo> findRolePermission(String companyCode, String resouceCode,
			Integer scope, String primKey, String module, String actionId, String roleCode) {
		return StandInData.one(find(grants, companyCode, resouceCode, scope, primKey, module, actionId, null,
				roleCode, null));
	}

	private synchronized DneHttpResponse<PermissionHttpInfo> assign(String companyCode, String resourceCode,
			Integer scope, String primKey, String module, String actionId, String userCode, String roleCode,
			String orgCode) {
		PermissionHttpInfo p = addPermission(companyCode, resourceCode, scope, primKey, module, actionId)
				.getHttpInfo();
		PermissionHttpInfo g = find(grants, companyCode, resourceCode, scope, primKey, module, actionId, userCode,
				roleCode, orgCode);
		if (g == null) {
			g = record(companyCode, resourceCode, scope, primKey, module, actionId);
			g.setPermissionCode(p.getPermissionCode());
			g.setUserCode(userCode);
			g.setRoleCode(roleCode);
			g.setOrgCode(orgCode);
			if (roleCode != null) {
				g.setRoleName(data.roles.get(roleCode).getName());
			}
			if (orgCode != null) {
				g.setOrgName(data.orgs.tree.get(orgCode).getName());
			}
			grants.add(g);
		}
		return StandInData.one(g);
	}

	private synchronized DneHttpResponse<PermissionHttpInfo> revoke(String companyCode, String resourceCode,
			Integer scope, String primKey, String module, String actionId, String userCode, String roleCode,
			String orgCode) {
		int n = 0;
		PermissionHttpInfo g;
		while ((g = find(grants, companyCode, resourceCode, scope, primKey, module, actionId, userCode, roleCode,
				orgCode)) != null) {
			grants.remove(g);
			n++;
		}
		return StandInData.count(n);
	}

	/** Whether a grant to that user, role or organisation covers the asked permission. */
	private boolean granted(String companyCode, String resourceCode, String actionId, Integer scope, String primKey,
			String module, String userCode, String roleCode, String orgCode) {
		for (PermissionHttpInfo g : grants) {
			if (StandInData.same(companyCode, g.getCompanyCode()) && StandInData.same(resourceCode, g.getResourceCode())
					&& StandInData.same(actionId, g.getActionid()) && StandInData.same(userCode, g.getUserCode())
					&& StandInData.same(roleCode, g.getRoleCode()) && StandInData.same(orgCode, g.getOrgCode())) {
				Integer s = g.getResourceScop();
				if ((s != null && s.intValue() == PermissionHttpInfo.SCOP_ALL)
						|| (StandInData.same(scope, s) && (s != null && s.intValue() == PermissionHttpInfo.SCOP_PROPERTY
								? StandInData.same(module, g.getResourceProperty())
								: StandInData.same(primKey, g.getResourcePrimkey())))) {
					return true;
				}
			}
		}
		return false;
	}

	private boolean hasRole(String companyCode, String userCode, String roleName) {
		RoleHttpInfo role = data.roles.byName(companyCode, roleName);
		return role != null && data.userRoles.rolesOf(userCode).contains(role.getRoleCode());
	}

	private List<PermissionHttpInfo> roleGrants(String companyCode) {
		List<PermissionHttpInfo> list = new ArrayList<PermissionHttpInfo>();
		for (PermissionHttpInfo g : grants) {
			if (g.getRoleCode() != null && StandInData.same(companyCode, g.getCompanyCode())) {
				list.add(g);
			}
		}
		return list;
	}

	private static PermissionHttpInfo find(List<PermissionHttpInfo> in, String companyCode, String resourceCode,
			Integer scope, String primKey, String module, String actionId, String userCode, String roleCode,
			String orgCode) {
		for (Iterator<PermissionHttpInfo> it = in.iterator(); it.hasNext();) {
			PermissionHttpInfo p = it.next();
			if (StandInData.same(companyCode, p.getCompanyCode()) && StandInData.same(resourceCode, p.getResourceCode())
					&& StandInData.same(scope, p.getResourceScop()) && StandInData.same(primKey, p.getResourcePrimkey())
					&& StandInData.same(module, p.getResourceProperty()) && StandInData.same(actionId, p.getActionid())
					&& StandInData.same(userCode, p.getUserCode()) && StandInData.same(roleCode, p.getRoleCode())
					&& StandInData.same(orgCode, p.getOrgCode())) {
				return p;
			}
		}
		return null;
	}

	private static PermissionHttpInfo record(String companyCode, String resourceCode, Integer scope, String primKey,
			String module, String actionId) {
		PermissionHttpInfo p = new PermissionHttpInfo();
		p.setCompanyCode(companyCode);
		p.setResourceCode(resourceCode);
		p.setResourceScop(scope);
		p.setResourcePrimkey(primKey);
		p.setResourceProperty(module);
		p.setActionid(actionId);
		return p;
	}
}
