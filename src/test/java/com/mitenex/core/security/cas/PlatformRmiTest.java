/*
 * Drives CASClient, LicClient and the appServiceRmi bean through the beans of spring-base.xml,
 * with PlatformStandIn started before the tests and stopped after them. The app context path
 * "/app" is set on PrincipalThreadLocal for every test, and after the class it is cleared along
 * with the company and name. Login sets a ticket cookie; a request bringing that cookie validates
 * until logout or until the login session expires.
 */
package com.mitenex.core.security.cas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.mitenex.core.bean.BeanLocatorImpl;
import com.mitenex.core.bean.DneBeanLocatorUtil;
import com.mitenex.core.dao.jdbc.DBProperties;
import com.mitenex.core.security.app.AppMenuInitService;
import com.mitenex.core.security.auth.PrincipalThreadLocal;
import com.mitenex.remote.MenuHttpInfo;
import com.mitenex.remote.MenuServiceRemoteFactory;
import com.mitenex.stub.platform.MsgStandIn;
import com.mitenex.stub.platform.PlatformStandIn;

import java.util.Arrays;
import java.util.Map;

import javax.servlet.http.Cookie;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * CASClient (with MSGAdviceService), LicClient and AppMenuInitService through the *Rmi beans of
 * spring-base.xml, against the platform stand-in started on this machine.
 */
public class PlatformRmiTest {

	@BeforeClass
	public static void startPlatform() throws Exception {
		PlatformStandIn.start();
		ClassPathXmlApplicationContext ctx = new ClassPathXmlApplicationContext("classpath*:spring-base.xml");
		DneBeanLocatorUtil.setBeanLocator(new BeanLocatorImpl(PlatformRmiTest.class.getClassLoader(), ctx));
		PrincipalThreadLocal.setAppContextPath("/app");
	}

	@AfterClass
	public static void stopPlatform() {
		PlatformStandIn.stop();
		PrincipalThreadLocal.setAppContextPath(null);
		PrincipalThreadLocal.setCompany(null);
		PrincipalThreadLocal.setName((String) null);
	}

	@Test
	public void casLoginValidateLogout() {
		// A WARN message posted for u1 before login is copied into the login session as a list
		// under WEB_MSG_WARN.
		PlatformStandIn.postMessage(MsgStandIn.WARN, "u1", "password expires soon");
		MockHttpServletRequest login = new MockHttpServletRequest();
		MockHttpServletResponse response = new MockHttpServletResponse();
		CASClient.adviceLogin(login, response, "u1", "dne");
		// The ticket travels in the CASTK cookie, which any other request can present.
		Cookie ticket = response.getCookie(CASClient.CASTK);
		assertEquals(Arrays.asList("password expires soon"), login.getSession().getAttribute("WEB_MSG_WARN"));

		// another application's session that brings the ticket cookie
		MockHttpServletRequest elsewhere = new MockHttpServletRequest();
		elsewhere.setCookies(ticket);
		// A request with only the cookie is resolved to the user, and the ticket is copied into
		// that request's own session.
		assertEquals("u1", CASClient.validateLogin(elsewhere));
		assertEquals(ticket.getValue(), elsewhere.getSession().getAttribute(CASClient.CASTK));

		CASClient.adviceLogout(elsewhere, new MockHttpServletResponse());
		MockHttpServletRequest later = new MockHttpServletRequest();
		later.setCookies(ticket);
		// After logout from any session, the same cookie no longer validates.
		assertNull(CASClient.validateLogin(later));
		assertEquals("dne", CASClient.getDefaultCompanyId());
	}

	@Test
	public void sessionExpiryEndsTicket() {
		MockHttpServletRequest login = new MockHttpServletRequest();
		MockHttpServletResponse response = new MockHttpServletResponse();
		CASClient.adviceLogin(login, response, "u2", "dne");
		// Ending the login session through sessionInvalide also ends the ticket, as the later
		// request shows.
		CASClient.sessionInvalide(login.getSession());
		MockHttpServletRequest later = new MockHttpServletRequest();
		later.setCookies(response.getCookie(CASClient.CASTK));
		assertNull(CASClient.validateLogin(later));
	}

	@Test
	public void licenceAlwaysRefused() {
		// Each licence check refuses: the two app checks return -3, the user limit is 0 and the
		// online-user check is false.
		assertEquals(-3, LicClient.validApp());
		assertEquals(-3, LicClient.validCompanyApp("dne"));
		assertEquals(0, LicClient.maxCompanyUser("/app", "dne"));
		assertFalse(LicClient.maxCompanyOnlineUser(new MockHttpServletRequest(), "dne"));
	}

	@Test
	public void appRegistrationInInitServletOrder() {
		AppMenuInitService app = (AppMenuInitService) DneBeanLocatorUtil.locate("appServiceRmi");
		DBProperties db = new DBProperties();
		db.setDriverName("org.h2.Driver");
		db.setUrl("jdbc:h2:mem:app");
		// Registration follows a fixed order: the database first, then the app, then the host with
		// both codes, then the company databases.
		String dbCode = app.initDB("/app", db);
		String appCode = app.initApp("app", 1.0f, "the app", "/app");
		// Registering the same app name and path with a newer version reuses the existing app
		// code.
		assertEquals(appCode, app.initApp("app", 1.1f, "the app", "/app"));
		app.initAppHost("dne1", "127.0.0.1", 8080, appCode, dbCode);
		Map<String, DBProperties> dbs = app.initCompanyAppDb(appCode);
		// Company dne is given the database registered above.
		assertEquals("jdbc:h2:mem:app", dbs.get("dne").getUrl());

		String menuCode = app.addAppMenu(appCode, null, "app menu", "the app's menu");
		// The menu read back by its code carries the app code and the name it was added with.
		MenuHttpInfo menu = MenuServiceRemoteFactory.getMenuByKey(menuCode).getHttpInfo();
		assertEquals(appCode, menu.getAppCode());
		assertEquals("app menu", menu.getName());
	}
}
