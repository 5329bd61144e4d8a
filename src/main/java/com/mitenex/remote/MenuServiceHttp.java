/*
 * Declares the JAX-WS operations of the menu service, each answer wrapped as a DneHttpResponse of
 * MenuHttpInfo. Tree calls such as getRoot, getTreeNodeById and rebuild are not declared here and
 * reach callers through BaseHttp or TreeNodeHttp.
 */
package com.mitenex.remote;

import com.mitenex.core.http.BaseHttp;
import com.mitenex.core.http.DneHttpResponse;
import com.mitenex.core.tree.TreeNodeHttp;

import javax.jws.WebMethod;
import javax.jws.WebService;

@WebService
public interface MenuServiceHttp extends BaseHttp, TreeNodeHttp<MenuHttpInfo> {
	@WebMethod
	public DneHttpResponse<MenuHttpInfo> getMenuByKey(String menuCode);

	@WebMethod
	public DneHttpResponse<MenuHttpInfo> getMenuByActionName(String companyCode, String actionName);

	@WebMethod
	public DneHttpResponse<MenuHttpInfo> findAppsByCompanyId(String companyId, String key);

	@WebMethod
	public DneHttpResponse<MenuHttpInfo> deleteMenusByCompanyIdAndAppId(String companyId,
			String appId, String key);

	@WebMethod
	public DneHttpResponse<MenuHttpInfo> deleteMenusByMenu(String companyId, String menuCode,
			String key);

	@WebMethod
	public DneHttpResponse<MenuHttpInfo> findMenusByCompanyIdAndAppId(String companyId,
			String appId, String key);

	@WebMethod
	public DneHttpResponse<MenuHttpInfo> addMenu(MenuHttpInfo menu);

	/**
	 * The status, hidden and endLevel filters are boxed, so callers may pass null for any of them;
	 * companyId comes first here.
	 */
	@WebMethod
	public DneHttpResponse<MenuHttpInfo> getMenusByU_P_S_H_EL(String companyId, String userId, String parentId,
			Short status,Boolean hidden,Integer endLevel);

	@WebMethod
	public DneHttpResponse<MenuHttpInfo> getMenusCrumbs(MenuHttpInfo currentMenu);

	@Override
	@WebMethod
	public DneHttpResponse<MenuHttpInfo> getTreeNodesByU_P_EL(String userId,
			String parentId, Integer endLevel, String companyId);

}
