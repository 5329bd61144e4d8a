package com.mitenex.core.action;

import com.mitenex.core.security.auth.PrincipalThreadLocal;
import com.mitenex.remote.MenuHttpInfo;
import com.mitenex.remote.MenuServiceRemoteFactory;
import com.mitenex.remote.PermissionServiceRemoteFactory;
import com.mitenex.remote.UserHttpInfo;
import com.mitenex.remote.UserServiceRemoteFactory;
import com.mitenex.stub.platform.PlatformStandIn;
import com.opensymphony.xwork2.ActionProxy;

import net.sf.json.JSONObject;

/**
 * W3: an application's action run through DneActionTestCase with the dne-default interceptor stack
 * (struts-core.xml, loaded by CutomConfigurationProvider), against the platform stand-in.
 */
public class DneActionTest extends DneActionTestCase {

	private static final String MENU_RESOURCE = "com.mitenex.platform.menu.pojo.MenuInfo";

	@Override
	protected void setUp() throws Exception {
		// started once for the class's JVM (it ends with it)
		PlatformStandIn.start();
		super.setUp();
		PrincipalThreadLocal.setAppContextPath("mitenex");
		PrincipalThreadLocal.setCompany("dne");
	}

	public void testNotLoggedIn() throws Exception {
		assertEquals("login", getActionProxy("/sample/Sample.action").execute());
		assertNotNull(request.getSession().getAttribute("REDIRECT_URI"));
	}

	public void testNotLoggedInAjaxGetsJson() throws Exception {
		ActionProxy proxy = getActionProxy("/sample/Sample!ajaxList.action");
		assertNull(proxy.execute());
		JSONObject json = JSONObject.fromObject(response.getContentAsString());
		assertEquals("-2", json.getString("st"));
		assertEquals("ERROR", json.getString("Result"));
	}

	public void testMenuAccess() throws Exception {
		UserHttpInfo user = new UserHttpInfo();
		user.setUserCode("u1");
		user.setLoginname("u1");
		user.setCompanyCode("dne");
		UserServiceRemoteFactory.addUser(user);

		// no menu for the action
		assertEquals("access_error", loggedIn(user).execute());

		// a menu, but no permission on it
		MenuHttpInfo menu = new MenuHttpInfo();
		menu.setCompanyCode("dne");
		menu.setName("Sample");
		menu.setActionName("mitenex/sample/Sample.action");
		menu.setStatus((short) 0);
		String menuCode = MenuServiceRemoteFactory.addMenu(menu).getHttpInfo().getMenuCode();
		assertEquals("access_error", loggedIn(user).execute());

		// VIEW granted on the menu
		PermissionServiceRemoteFactory.addPermission("dne", MENU_RESOURCE, 3, menuCode, null, "VIEW");
		PermissionServiceRemoteFactory.assignUserPermission("dne", MENU_RESOURCE, 3, menuCode, null, "VIEW", "u1");
		ActionProxy proxy = loggedIn(user, "/sample/Sample.action");
		assertEquals("success", proxy.execute());
		assertEquals(menuCode, ((MenuHttpInfo) proxy.getInvocation().getInvocationContext().getSession().get("CURRENT_MENU")).getMenuCode());

		// PerformanceInterceptor turns the action's exception into sys_error
		assertEquals("sys_error", loggedIn(user, "/sample/Sample!fail.action").execute());
	}

	/** StrutsTestCase gives each proxy a new session: the user goes into it and into the action context's map. */
	private ActionProxy loggedIn(UserHttpInfo user) {
		return loggedIn(user, "/sample/Sample.action");
	}

	private ActionProxy loggedIn(UserHttpInfo user, String uri) {
		ActionProxy proxy = getActionProxy(uri);
		request.getSession().setAttribute("WEB_USER", user);
		proxy.getInvocation().getInvocationContext().getSession().put("WEB_USER", user);
		return proxy;
	}
}
