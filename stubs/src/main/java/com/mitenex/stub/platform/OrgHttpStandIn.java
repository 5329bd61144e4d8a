// STAND-IN for the base platform server, which is not part of this project (see PlatformStandIn).
package com.mitenex.stub.platform;

import com.mitenex.core.http.DneHttpResponse;
import com.mitenex.remote.OrgHttp;
import com.mitenex.remote.OrgHttpInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN for the base platform server (not part of the project; see PlatformStandIn). Organisations: one
 * tree per company; the users in an organisation are those linked to it by the user service.
 */
public class OrgHttpStandIn implements OrgHttp {

	final StandInTree<OrgHttpInfo> tree;

	private final StandInData data;

	OrgHttpStandIn(StandInData data) {
		this.data = data;
		tree = new StandInTree<OrgHttpInfo>(data, "ORG") {
			OrgHttpInfo newNode() {
				return new OrgHttpInfo();
			}

			void setCode(OrgHttpInfo node, String code) {
				node.setOrgCode(code);
			}

			String getCompany(OrgHttpInfo node) {
				return node.getCompanyCode();
			}

			void setCompany(OrgHttpInfo node, String company) {
				node.setCompanyCode(company);
			}

			void setName(OrgHttpInfo node, String name) {
				node.setName(name);
			}

			void place(OrgHttpInfo node, String parentCode, Integer level, Integer left, Integer right) {
				node.setParentCode(parentCode);
				node.setLevel(level);
				node.setLeftnode(left);
				node.setRightnode(right);
			}
		};
	}

	public DneHttpResponse<OrgHttpInfo> getOrgByKey(String id) {
		OrgHttpInfo o = tree.get(id);
		return o == null ? StandInData.<OrgHttpInfo> notFound("org", id) : StandInData.one(o);
	}

	public synchronized DneHttpResponse<OrgHttpInfo> addOrg(String companyCode, String userCode,
			OrgHttpInfo orgHttpInfo) {
		orgHttpInfo.setCompanyCode(companyCode);
		if (orgHttpInfo.getOrgNo() != null && byNo(companyCode, orgHttpInfo.getOrgNo()) != null) {
			return StandInData.error("DUPLICATE", "org number " + orgHttpInfo.getOrgNo() + " exists");
		}
		orgHttpInfo.setOrgCode(null);
		return StandInData.one(tree.add(orgHttpInfo));
	}

	public DneHttpResponse<OrgHttpInfo> getTreeNodesByU_P_EL(String userId, String parentId, Integer endLevel,
			String companyId) {
		OrgHttpInfo parent = tree.get(parentId);
		return StandInData.list(tree.below(parent == null ? tree.root(companyId) : parent, endLevel));
	}

	public synchronized DneHttpResponse<OrgHttpInfo> updateOrg(String companyId, String userCode,
			OrgHttpInfo orgHttpInfo) {
		OrgHttpInfo old = tree.get(orgHttpInfo.getOrgCode());
		if (old == null || !StandInData.same(companyId, old.getCompanyCode())) {
			return StandInData.notFound("org", orgHttpInfo.getOrgCode());
		}
		return StandInData.one(tree.replace(orgHttpInfo));
	}

	public DneHttpResponse<OrgHttpInfo> findOrgsByUserId(String companyId, String userId) {
		List<OrgHttpInfo> list = new ArrayList<OrgHttpInfo>();
		for (String code : data.users.orgsOf(userId)) {
			OrgHttpInfo o = tree.get(code);
			if (o != null && StandInData.same(companyId, o.getCompanyCode())) {
				list.add(o);
			}
		}
		return StandInData.list(list);
	}

	public DneHttpResponse<OrgHttpInfo> getOrgByNo(String userId, String companyCode, String orgNo) {
		return StandInData.one(byNo(companyCode, orgNo));
	}

	public DneHttpResponse<OrgHttpInfo> getTreeNodesByUserId(String userId, String companyId) {
		return StandInData.list(tree.all(companyId));
	}

	public DneHttpResponse<OrgHttpInfo> findOrgsByLevelAndName(String userId, String companyId, Integer level,
			String name) {
		List<OrgHttpInfo> list = new ArrayList<OrgHttpInfo>();
		for (OrgHttpInfo o : tree.all(companyId)) {
			if ((level == null || level.equals(o.getLevel())) && (name == null || name.equals(o.getName()))) {
				list.add(o);
			}
		}
		return StandInData.list(list);
	}

	/** An organisation that still has sub-organisations is not deleted. */
	public synchronized DneHttpResponse<OrgHttpInfo> deleteOrg(String userId, String companyId, String orgCode) {
		OrgHttpInfo o = tree.get(orgCode);
		if (o == null || !StandInData.same(companyId, o.getCompanyCode())) {
			return StandInData.notFound("org", orgCode);
		}
		if (!tree.children(orgCode).isEmpty()) {
			return StandInData.error("HAS_CHILDREN", "org " + orgCode + " has sub-organisations");
		}
		tree.remove(orgCode);
		return StandInData.one(o);
	}

	public DneHttpResponse<OrgHttpInfo> findOrgsByNameAndParent(String userId, String companyId, String name,
			String parentCode) {
		List<OrgHttpInfo> list = new ArrayList<OrgHttpInfo>();
		OrgHttpInfo parent = tree.get(parentCode);
		for (OrgHttpInfo o : tree.children((parent == null ? tree.root(companyId) : parent).getOrgCode())) {
			if (name == null || name.equals(o.getName())) {
				list.add(o);
			}
		}
		return StandInData.list(list);
	}

	public OrgHttpInfo getRoot(String company) {
		return tree.root(company);
	}

	public OrgHttpInfo getTreeNodeById(String id) {
		return tree.get(id);
	}

	public void rebuild(String company) {
		tree.renumber(company);
	}

	private OrgHttpInfo byNo(String companyCode, String orgNo) {
		for (OrgHttpInfo o : tree.all(companyCode)) {
			if (orgNo != null && orgNo.equals(o.getOrgNo())) {
				return o;
			}
		}
		return null;
	}
}
