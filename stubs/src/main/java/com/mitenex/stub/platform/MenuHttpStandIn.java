// STAND-IN for the base platform server, which is not part of this project (see PlatformStandIn).
package com.mitenex.stub.platform;

import com.mitenex.core.http.DneHttpResponse;
import com.mitenex.remote.MenuHttpInfo;
import com.mitenex.remote.MenuServiceHttp;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN for the base platform server (not part of the project; see PlatformStandIn). Menus: one tree
 * per company; an application's menus carry its app code, and the first level under the root are
 * the applications' entries. The key arguments are not checked.
 */
public class MenuHttpStandIn implements MenuServiceHttp {

	final StandInTree<MenuHttpInfo> tree;

	MenuHttpStandIn(StandInData data) {
		tree = new StandInTree<MenuHttpInfo>(data, "MENU") {
			MenuHttpInfo newNode() {
				return new MenuHttpInfo();
			}

			void setCode(MenuHttpInfo node, String code) {
				node.setMenuCode(code);
			}

			String getCompany(MenuHttpInfo node) {
				return node.getCompanyCode();
			}

			void setCompany(MenuHttpInfo node, String company) {
				node.setCompanyCode(company);
			}

			void setName(MenuHttpInfo node, String name) {
				node.setName(name);
			}

			void place(MenuHttpInfo node, String parentCode, Integer level, Integer left, Integer right) {
				node.setParentCode(parentCode);
				node.setLevel(level);
				node.setLeftnode(left);
				node.setRightnode(right);
				if (node.getStatus() == null) {
					node.setStatus((short) 0);
				}
			}
		};
	}

	public DneHttpResponse<MenuHttpInfo> getMenuByKey(String menuCode) {
		MenuHttpInfo m = tree.get(menuCode);
		return m == null ? StandInData.<MenuHttpInfo> notFound("menu", menuCode) : StandInData.one(m);
	}

	public synchronized DneHttpResponse<MenuHttpInfo> getMenuByActionName(String companyCode, String actionName) {
		for (MenuHttpInfo m : tree.all(companyCode)) {
			if (actionName != null && actionName.equals(m.getActionName())) {
				return StandInData.one(m);
			}
		}
		return StandInData.one(null);
	}

	public DneHttpResponse<MenuHttpInfo> findAppsByCompanyId(String companyId, String key) {
		return StandInData.list(tree.children(tree.root(companyId).getMenuCode()));
	}

	public synchronized DneHttpResponse<MenuHttpInfo> deleteMenusByCompanyIdAndAppId(String companyId, String appId,
			String key) {
		int n = 0;
		for (MenuHttpInfo m : byApp(companyId, appId)) {
			n += tree.remove(m.getMenuCode());
		}
		return StandInData.count(n);
	}

	public DneHttpResponse<MenuHttpInfo> deleteMenusByMenu(String companyId, String menuCode, String key) {
		MenuHttpInfo m = tree.get(menuCode);
		if (m == null || !StandInData.same(companyId, m.getCompanyCode())) {
			return StandInData.notFound("menu", menuCode);
		}
		return StandInData.count(tree.remove(menuCode));
	}

	public DneHttpResponse<MenuHttpInfo> findMenusByCompanyIdAndAppId(String companyId, String appId, String key) {
		return StandInData.list(byApp(companyId, appId));
	}

	public DneHttpResponse<MenuHttpInfo> addMenu(MenuHttpInfo menu) {
		if (menu.getMenuCode() != null && tree.get(menu.getMenuCode()) != null) {
			return StandInData.error("DUPLICATE", "menu " + menu.getMenuCode() + " exists");
		}
		return StandInData.one(tree.add(menu));
	}

	public synchronized DneHttpResponse<MenuHttpInfo> getMenusByU_P_S_H_EL(String companyId, String userId,
			String parentId, Short status, Boolean hidden, Integer endLevel) {
		List<MenuHttpInfo> list = new ArrayList<MenuHttpInfo>();
		for (MenuHttpInfo m : below(companyId, parentId, endLevel)) {
			if ((status == null || status.equals(m.getStatus())) && (hidden == null || hidden.equals(m.getHidden()))) {
				list.add(m);
			}
		}
		return StandInData.list(list);
	}

	public DneHttpResponse<MenuHttpInfo> getMenusCrumbs(MenuHttpInfo currentMenu) {
		MenuHttpInfo m = tree.get(currentMenu.getMenuCode());
		return m == null ? StandInData.<MenuHttpInfo> notFound("menu", currentMenu.getMenuCode())
				: StandInData.list(tree.crumbs(m));
	}

	public DneHttpResponse<MenuHttpInfo> getTreeNodesByU_P_EL(String userId, String parentId, Integer endLevel,
			String companyId) {
		return StandInData.list(below(companyId, parentId, endLevel));
	}

	public MenuHttpInfo getRoot(String company) {
		return tree.root(company);
	}

	public MenuHttpInfo getTreeNodeById(String id) {
		return tree.get(id);
	}

	public DneHttpResponse<MenuHttpInfo> getTreeNodesByUserId(String userId, String company) {
		return StandInData.list(tree.all(company));
	}

	public void rebuild(String company) {
		tree.renumber(company);
	}

	private List<MenuHttpInfo> below(String companyId, String parentId, Integer endLevel) {
		MenuHttpInfo parent = tree.get(parentId);
		return tree.below(parent == null ? tree.root(companyId) : parent, endLevel);
	}

	private List<MenuHttpInfo> byApp(String companyId, String appId) {
		List<MenuHttpInfo> list = new ArrayList<MenuHttpInfo>();
		for (MenuHttpInfo m : tree.all(companyId)) {
			if (appId != null && appId.equals(m.getAppCode())) {
				list.add(m);
			}
		}
		return list;
	}
}
