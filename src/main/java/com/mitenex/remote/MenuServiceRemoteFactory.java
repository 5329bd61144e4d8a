/*
 * Gives static access to the menu service. Each method forwards its arguments unchanged to a
 * MenuServiceHttp client and returns whatever that client returns; the client is found once by the
 * bean name menuServiceHttprc and then kept in a static field. Most calls yield a DneHttpResponse,
 * while getRoot and getTreeNodeById return a bare MenuHttpInfo and rebuild returns nothing.
 */
package com.mitenex.remote;

import com.mitenex.core.bean.DneBeanLocatorUtil;
import com.mitenex.core.http.DneHttpResponse;

public class MenuServiceRemoteFactory {
	private static MenuServiceHttp http = null;

	private static MenuServiceHttp _getHttp() {
		// Runs only while the field is null, so a null from locate makes the current call throw
		// NullPointerException and is looked up again on the next call.
		if (null == http) {
			http = (MenuServiceHttp) DneBeanLocatorUtil.locate("menuServiceHttprc");
		}
		return http;
	}

	public static DneHttpResponse<MenuHttpInfo> getMenuByKey(String menuCode) {
		return _getHttp().getMenuByKey(menuCode);
	}

	public static DneHttpResponse<MenuHttpInfo> getMenuByActionName(String companyCode, String actionName) {
		return _getHttp().getMenuByActionName(companyCode, actionName);
	}

	/**
	 * Returns the root node without a response wrapper, so the caller gets only the object the
	 * client hands back and no response status.
	 */
	public static MenuHttpInfo getRoot(String companyId) {
		return _getHttp().getRoot(companyId);
	}

	public static DneHttpResponse<MenuHttpInfo> findAppsByCompanyId(String companyId, String key) {
		return _getHttp().findAppsByCompanyId(companyId, key);
	}

	public static DneHttpResponse<MenuHttpInfo> deleteMenusByCompanyIdAndAppId(String companyId,
			String appId, String key) {
		return _getHttp().deleteMenusByCompanyIdAndAppId(companyId, appId, key);
	}

	public static DneHttpResponse<MenuHttpInfo> deleteMenusByMenu(String companyId, String menuCode,
			String key) {
		return _getHttp().deleteMenusByMenu(companyId, menuCode, key);
	}

	public static DneHttpResponse<MenuHttpInfo> findMenusByCompanyIdAndAppId(String companyId,
			String appId, String key) {
		return _getHttp().findMenusByCompanyIdAndAppId(companyId, appId, key);
	}

	public static DneHttpResponse<MenuHttpInfo> addMenu(MenuHttpInfo menuHttpInfo) {
		return _getHttp().addMenu(menuHttpInfo);
	}

	public static DneHttpResponse<MenuHttpInfo> getMenusByU_P_S_H_EL(String companyId, String userId, String parentId,
			Short status, Boolean hidden, Integer endLevel) {
		return _getHttp().getMenusByU_P_S_H_EL(companyId, userId, parentId,
				status, hidden, endLevel);
	}

	public static DneHttpResponse<MenuHttpInfo> getMenusCrumbs(MenuHttpInfo currentMenu) {
		return _getHttp().getMenusCrumbs(currentMenu);
	}

	/**
	 * companyId is last here, while getMenusByU_P_S_H_EL above takes it first; String ids passed
	 * in swapped order still compile.
	 */
	public static DneHttpResponse<MenuHttpInfo> getTreeNodesByU_P_EL(String userId,
			String parentId, Integer endLevel, String companyId) {
		return _getHttp().getTreeNodesByU_P_EL(userId, parentId, endLevel, companyId);
	}

	public static MenuHttpInfo getTreeNodeById(String id) {

		return _getHttp().getTreeNodeById(id);
	}

	public static DneHttpResponse<MenuHttpInfo> getTreeNodesByUserId(String userId, String companyCode) {
		return _getHttp().getTreeNodesByUserId(userId, companyCode);
	}

	/**
	 * Returns nothing, so no outcome of the rebuild reaches the caller.
	 */
	public static void rebuild(String companyCode) {
		_getHttp().rebuild(companyCode);
	}
}
