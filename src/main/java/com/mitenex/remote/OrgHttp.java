/*
 * Declares the JAX-WS operations of the organization service, each wrapping OrgHttpInfo in a
 * DneHttpResponse, alongside the tree calls inherited from TreeNodeHttp. Argument order differs
 * between calls: most take userId before the company argument, while addOrg, updateOrg and
 * findOrgsByUserId put the company first, so each caller must follow its own signature.
 */
package com.mitenex.remote;

import com.mitenex.core.http.BaseHttp;
import com.mitenex.core.http.DneHttpResponse;
import com.mitenex.core.tree.TreeNodeHttp;

import javax.jws.WebMethod;
import javax.jws.WebService;

@WebService
public interface OrgHttp extends BaseHttp, TreeNodeHttp<OrgHttpInfo> {

	@WebMethod
	public DneHttpResponse<OrgHttpInfo> getOrgByKey(String id);

	@WebMethod
	public DneHttpResponse<OrgHttpInfo> addOrg(String companyCode, String userCode,
			OrgHttpInfo orgHttpInfo);

	@Override
	@WebMethod
	public DneHttpResponse<OrgHttpInfo> getTreeNodesByU_P_EL(String userId, String parentId,
			Integer endLevel, String companyId);

	@WebMethod
	public DneHttpResponse<OrgHttpInfo> updateOrg(String companyId, String userCode,
			OrgHttpInfo orgHttpInfo);

	/**
	 * The company id comes before the user id here, the reverse of getOrgByNo and the other
	 * user-scoped lookups below.
	 */
	@WebMethod
	public DneHttpResponse<OrgHttpInfo> findOrgsByUserId(String companyId, String userId);

	@WebMethod
	public DneHttpResponse<OrgHttpInfo> getOrgByNo(String userId, String companyCode, String orgNo);

	@Override
	@WebMethod
	public DneHttpResponse<OrgHttpInfo> getTreeNodesByUserId(String userId, String companyId);

	@WebMethod
	public DneHttpResponse<OrgHttpInfo> findOrgsByLevelAndName(String userId, String companyId,
			Integer level, String name);

	@WebMethod
	public DneHttpResponse<OrgHttpInfo> deleteOrg(String userId, String companyId,
			String orgCode);

	@WebMethod
	public DneHttpResponse<OrgHttpInfo> findOrgsByNameAndParent(String userId,
			String companyId, String name, String parentCode);
}
