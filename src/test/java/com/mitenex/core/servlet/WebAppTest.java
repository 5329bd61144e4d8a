/*
 * Starts the whole web application from src/main/webapp in an embedded Jetty on a free port, with
 * PlatformStandIn started first, and checks what InitServlet, MainFilter and SessionListener do.
 * start and stop run once around all tests, so every test shares one server, one Quartz scheduler
 * and the HA receiver; stop checks that shutting the server down removes both. Two kinds of test
 * mix here: some hit the running server over HTTP through get, others call InitServlet, MainFilter
 * and CASClient directly with Spring mock requests and read the static state the started
 * application left, such as PrincipalThreadLocal's app and default company.
 */
package com.mitenex.core.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.mitenex.core.filter.MainFilter;
import com.mitenex.core.listener.SessionListener;
import com.mitenex.core.props.PropsUtil;
import com.mitenex.core.security.auth.PrincipalThreadLocal;
import com.mitenex.core.security.cas.CASClient;
import com.mitenex.remote.MenuHttpInfo;
import com.mitenex.remote.MenuServiceRemoteFactory;
import com.mitenex.remote.UserHttpInfo;
import com.mitenex.remote.UserServiceRemoteFactory;
import com.mitenex.stub.platform.PlatformStandIn;

import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.util.Collection;
import java.util.Scanner;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpSessionEvent;

import net.sf.json.JSONObject;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.quartz.Scheduler;
import org.quartz.impl.SchedulerRepository;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * W1 and W2: the web application started from src/main/webapp/WEB-INF/web.xml in an embedded Jetty,
 * against the platform stand-in (whose licence service always refuses).
 */
public class WebAppTest {

	/**
	 * Shared by all tests; created in start and stopped in stop.
	 */
	private static Server server;
	/**
	 * Scheme, loopback host, the port Jetty actually bound and the /mitenex context path; get
	 * appends request paths to it.
	 */
	private static String base;

	@BeforeClass
	public static void start() throws Exception {
		// HA (console.ha.type p2p) on, so InitServlet starts its receiver
		System.setProperty("multicast.enabled", "true");
		// The platform has to answer before Jetty starts, because the application's startup
		// registers the app and its menu with it, which initServletRegistersTheApp then finds.
		PlatformStandIn.start();
		// Port 0 lets the operating system pick a free port, so the test never clashes with a
		// listener already there; the chosen port is read back after start.
		server = new Server(0);
		// Deploys straight from the source webapp folder under /mitenex, the prefix that base and
		// the mock request URIs use.
		WebAppContext webapp = new WebAppContext("src/main/webapp", "/mitenex");
		// Parent-first loading makes the webapp use the test's own classes, so the
		// PrincipalThreadLocal values and the Quartz SchedulerRepository the tests inspect are the
		// ones the application set.
		webapp.setParentLoaderPriority(true);
		server.setHandler(webapp);
		server.start();
		base = "http://127.0.0.1:" + server.getConnectors()[0].getLocalPort() + "/mitenex";
	}

	@AfterClass
	public static void stop() throws Exception {
		// The finally stops the platform even when one of the shutdown checks fails, so later test
		// classes can start it again.
		try {
			server.stop();
			// InitServlet.destroy shut the scheduler down (Quartz forgets a scheduler once it is shut down)
			assertTrue(SchedulerRepository.getInstance().lookupAll().isEmpty());
			// and stopped the HA receiver
			try {
				// A refused connection proves nothing listens on the HA port any more; a
				// successful connect means the receiver outlived the server.
				new Socket("127.0.0.1", haPort()).close();
				fail("HA receiver still listening");
			} catch (ConnectException e) {
				// stopped
			}
		} finally {
			PlatformStandIn.stop();
		}
	}

	@Test
	public void initServletRegistersTheApp() throws Exception {
		// These values are static state InitServlet set when Jetty started the application; the
		// test only reads them.
		String app = PrincipalThreadLocal.getApp();
		assertNotNull(app);
		assertEquals("mitenex", PrincipalThreadLocal.getAppContextPath());
		assertEquals("dne", PrincipalThreadLocal.getDefaultCompany());
		// DefaultAppInitService registered the app's menu
		boolean found = false;
		// Scans every menu of company dne for the app instead of relying on their order.
		for (MenuHttpInfo menu : MenuServiceRemoteFactory.findMenusByCompanyIdAndAppId("dne", app, null).getHttpInfoList()) {
			found = found || "mitenex".equals(menu.getName());
		}
		assertTrue(found);
		Collection<Scheduler> schedulers = SchedulerRepository.getInstance().lookupAll();
		// Exactly one scheduler: startup must have created one and only one, and it must be
		// running.
		assertEquals(1, schedulers.size());
		assertTrue(schedulers.iterator().next().isStarted());
		// The connect only succeeds while the HA receiver listens; a refusal throws
		// ConnectException and fails the test.
		new Socket("127.0.0.1", haPort()).close();
	}

	@Test
	public void initServletFailsWhenTheAppInitServiceCannotBeLoaded() throws Exception {
		// Names a class that does not exist so init fails when loading the app init service; the
		// finally clears it so other tests see the configured class again.
		System.setProperty("app.init.service.class", "com.mitenex.NoSuchAppInitService");
		try {
			new InitServlet().init();
			fail("started without its app init service");
		} catch (ServletException e) {
			// The ServletException must wrap a ClassNotFoundException, showing the failure comes
			// from loading that class and not from some later step.
			assertTrue(e.getCause() instanceof ClassNotFoundException);
		} finally {
			System.clearProperty("app.init.service.class");
		}
	}

	/**
	 * Reads the port from the application's properties, the same place InitServlet's receiver
	 * takes it from, so both agree.
	 */
	private static int haPort() {
		return Integer.parseInt(PropsUtil.get("multicast.bind.group.port"));
	}

	@Test
	public void requestsGetTheLicenceRefusalButCxfPasses() throws Exception {
		// Both a JSP and an action come back with status 200 and a JSON body whose st is -100,
		// while the CXF WSDL request below is served its usual XML.
		assertEquals("-100", JSONObject.fromObject(get("/index.jsp")).getString("st"));
		assertEquals("-100", JSONObject.fromObject(get("/sample/Sample.action")).getString("st"));
		assertTrue(get("/cxf/systemHideHttp?wsdl").contains("definitions"));
	}

	@Test
	public void mainFilterTakesTheUserFromTheCasTicket() throws Exception {
		// Registers user w2 of company c2 on the platform so the CAS ticket issued next can be
		// resolved back to this user.
		UserHttpInfo user = new UserHttpInfo();
		user.setUserCode("w2");
		user.setLoginname("w2");
		user.setCompanyCode("c2");
		UserServiceRemoteFactory.addUser(user);
		MockHttpServletRequest login = new MockHttpServletRequest();
		MockHttpServletResponse loginResponse = new MockHttpServletResponse();
		// adviceLogin puts the login ticket as a cookie on the mock response; that cookie is then
		// replayed on the filtered request.
		CASClient.adviceLogin(login, loginResponse, "w2", "c2");
		Cookie ticket = loginResponse.getCookie(CASClient.CASTK);

		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/mitenex/sample/Sample.action");
		// A mock request does not derive the servlet path from its URI, so it is set by hand to
		// what the container would pass to MainFilter.
		request.setServletPath("/sample/Sample.action");
		request.setCookies(new Cookie[] { ticket });
		MockHttpServletResponse response = new MockHttpServletResponse();
		MockFilterChain chain = new MockFilterChain();
		// Called directly rather than through Jetty so the session, the response and the chain can
		// be inspected afterwards.
		new MainFilter().doFilter(request, response, chain);
		assertEquals("w2", ((UserHttpInfo) request.getSession().getAttribute("WEB_USER")).getUserCode());
		assertEquals("c2", PrincipalThreadLocal.getCompany());
		assertEquals("-100", JSONObject.fromObject(response.getContentAsString()).getString("st"));
		// A null chain request means the filter answered the request itself and never passed it
		// on.
		assertNull(chain.getRequest());

		// the session ends: SessionListener tells CAS, and the ticket is no longer valid
		new SessionListener().sessionDestroyed(new HttpSessionEvent(request.getSession()));
		// A fresh request carrying only the old ticket cookie; validateLogin returning null shows
		// the ticket was dropped when the session ended.
		MockHttpServletRequest later = new MockHttpServletRequest();
		later.setCookies(new Cookie[] { ticket });
		assertNull(CASClient.validateLogin(later));

		// the same thread then serves a request without a user: w2 and c2 are not left on it
		new MainFilter().doFilter(later, new MockHttpServletResponse(), new MockFilterChain());
		// dne is the default company InitServlet set, so the filter put the default back rather
		// than keeping c2 from the earlier request on this thread.
		assertEquals("dne", PrincipalThreadLocal.getCompany());
		assertNull(PrincipalThreadLocal.getName());
	}

	@Test
	public void mainFilterWithoutTicket() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/mitenex/index.jsp");
		request.setServletPath("/index.jsp");
		MockHttpServletResponse response = new MockHttpServletResponse();
		MockFilterChain chain = new MockFilterChain();
		new MainFilter().doFilter(request, response, chain);
		// Without a ticket no user lands in the session, yet the answer is the same st and the
		// request is still not passed on.
		assertNull(request.getSession().getAttribute("WEB_USER"));
		assertEquals("-100", JSONObject.fromObject(response.getContentAsString()).getString("st"));
		assertNull(chain.getRequest());

		// A /cxf request without any ticket; a non-null chain request afterwards proves the filter
		// let it through.
		request = new MockHttpServletRequest("POST", "/mitenex/cxf/systemHideHttp");
		request.setServletPath("/cxf");
		chain = new MockFilterChain();
		new MainFilter().doFilter(request, new MockHttpServletResponse(), chain);
		assertFalse(chain.getRequest() == null);
	}

	/**
	 * Fails unless the server answers 200, then reads the whole body as UTF-8: the \A delimiter
	 * matches only the start of input, so next() returns everything to end of stream, and an empty
	 * body throws NoSuchElementException.
	 */
	private static String get(String path) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
		assertEquals(200, connection.getResponseCode());
		InputStream in = connection.getInputStream();
		try {
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		} finally {
			in.close();
		}
	}
}
