package com.mitenex.core.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.mitenex.core.aspect.HttpServerAspect;
import com.mitenex.core.log.Log;
import com.mitenex.core.log.LogFactoryUtil;
import com.mitenex.core.props.PropsUtil;
import com.mitenex.core.spring.context.DneApplicationContext;
import com.mitenex.core.spring.context.DneContextLoaderListener;
import com.mitenex.platform.log.http.imp.LogServiceHttpImp;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

import javax.xml.ws.WebServiceException;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.apache.cxf.transport.servlet.CXFServlet;
import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.aop.ProxyMethodInvocation;
import org.springframework.aop.aspectj.MethodInvocationProceedingJoinPoint;
import org.springframework.aop.framework.ProxyFactory;

/**
 * W4: SystemHideHttp under /cxf, published by spring-base.xml and served by CXFServlet as web.xml
 * maps it, called as SOAP (with DneTokenAddInterceptor) and as JSON.
 */
public class SystemHideHttpTest {

	private static Server server;
	private static String cxf;
	private static SystemHideHttp soap;
	private static Level rootLevel;

	@BeforeClass
	public static void start() throws Exception {
		// Saved so that stop can put the root level back after the level changes made through
		// changeCompanyLog.
		rootLevel = LogManager.getRootLogger().getLevel();
		// Port 0 lets Jetty choose a free port. The real port is read from the first connector
		// once the server has started.
		server = new Server(0);
		ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
		context.setContextPath("/mitenex");
		context.setInitParameter("contextClass", DneApplicationContext.class.getName());
		context.addEventListener(new DneContextLoaderListener());
		ServletHolder holder = new ServletHolder(new CXFServlet());
		// A positive init order loads CXFServlet when the context starts. By then the listener has
		// built the Spring context, so the endpoints are ready before the first call.
		holder.setInitOrder(2);
		context.addServlet(holder, "/cxf/*");
		server.setHandler(context);
		server.start();
		cxf = "http://127.0.0.1:" + server.getConnectors()[0].getLocalPort() + "/mitenex/cxf";

		JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
		factory.setServiceClass(SystemHideHttp.class);
		factory.setAddress(cxf + "/systemHideHttp");
		factory.getOutInterceptors().add(new DneTokenAddInterceptor());
		soap = (SystemHideHttp) factory.create();
	}

	@AfterClass
	public static void stop() throws Exception {
		LogManager.getRootLogger().setLevel(rootLevel);
		System.clearProperty("company.init.service.class");
		server.stop();
	}

	@Test
	public void changeCompanyLogAsSoapAndJson() throws Exception {
		Log log = LogFactoryUtil.getLog(SystemHideHttpTest.class);
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is swapped for a buffer only around the SOAP call and restored in finally.
		// The server-side printout can then be searched for dne-token.
		System.setOut(new PrintStream(printed, true));
		DneHttpResponse<SystemHideHttpInfo> response;
		try {
			response = soap.changeCompanyLog("c1", "WARN");
		} finally {
			System.setOut(out);
		}
		assertTrue(response.getBoolResult());
		// After WARN is set for c1, this test's logger has INFO turned off. The JSON call below
		// sets DEBUG, which turns it on again.
		assertFalse(log.isInfoEnabled());
		// DneHttpFeature's DneTokenAuthInterceptor read the client's token (user.token) on the server
		assertTrue(printed.toString(), printed.toString().contains("dne-token"));

		// The JSON body wraps the arguments as arg0 and arg1 under the operation name with the
		// prefix dne. The reply uses the same name followed by Response.
		String json = postJson("changeCompanyLog", "{\"dne.changeCompanyLog\":{\"arg0\":\"c1\",\"arg1\":\"DEBUG\"}}");
		assertTrue(json, json.contains("\"dne.changeCompanyLogResponse\""));
		assertTrue(json, json.contains("\"boolResult\":true"));
		assertTrue(log.isDebugEnabled());
	}

	@Test
	public void errorsAreStampedByHttpServerAspect() throws Exception {
		// no company.init.service.class: nothing to do
		assertTrue(soap.initCompany("c1").getBoolResult());
		assertNull(soap.initCompany("c1").getError());

		// A class name that does not resolve makes destroyCompany fail. The failure comes back as
		// an error inside the response, not as a thrown fault.
		System.setProperty("company.init.service.class", "com.mitenex.NoSuchCompanyInitService");
		DneHttpResponse<SystemHideHttpInfo> response = soap.destroyCompany("c1");
		assertNotNull(response.getError());
		assertEquals("-1", response.getError().getErrorCode());
		assertEquals("dne1", response.getError().getInstance());
		assertNotNull(response.getError().getTimestamp());

		String json = postJson("initCompany", "{\"dne.initCompany\":{\"arg0\":\"c1\"}}");
		assertTrue(json, json.contains("\"instance\":\"dne1\""));
	}

	@Test
	public void httpServerAspectRunsTheLogServiceAndSendsNoStackTrace() throws Exception {
		// The cast to Callable in aspected works only if the target implements Callable, because
		// ProxyFactory proxies the target's interfaces. LogServiceHttpImp's call must return
		// "logged".
		assertEquals("logged", aspected(new LogServiceHttpImp()).call());
		DneHttpResponse<?> response = (DneHttpResponse<?>) aspected(new Callable<Object>() {
			public Object call() {
				throw new IllegalStateException("failed");
			}
		}).call();
		assertEquals("failed", response.getError().getErrorMsg());
		assertNull(response.getError().getPresentationMsg());
	}

	/** The target with HttpServerAspect around it, as spring-base.xml puts it around *HttpImp beans. */
	@SuppressWarnings("unchecked")
	private static Callable<Object> aspected(Object target) {
		ProxyFactory proxy = new ProxyFactory(target);
		proxy.addAdvice(new MethodInterceptor() {
			public Object invoke(MethodInvocation invocation) throws Throwable {
				// Each invocation is wrapped as an AspectJ join point, so HttpServerAspect.process
				// runs the target. When the target throws, process returns a DneHttpResponse
				// carrying the error, which is why the test can cast the result to that type.
				return new HttpServerAspect().process(new MethodInvocationProceedingJoinPoint((ProxyMethodInvocation) invocation));
			}
		});
		return (Callable<Object>) proxy.getProxy();
	}

	@Test
	public void callsWithoutTheTokenAreRefused() throws Exception {
		JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
		factory.setServiceClass(SystemHideHttp.class);
		factory.setAddress(cxf + "/systemHideHttp");
		try {
			((SystemHideHttp) factory.create()).changeCompanyLog("c1", "ERROR");
			fail("called without the token");
		} catch (WebServiceException e) {
			// Without the interceptor the call fails with WebServiceException. The root level must
			// not have become ERROR, which shows the refused call changed nothing.
			assertFalse(Level.ERROR.equals(LogManager.getRootLogger().getLevel()));
		}
	}

	private static String postJson(String method, String body) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(cxf + "/json/systemHideHttp/" + method).openConnection();
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type", "text/plain");
		// the token DneTokenAddInterceptor sends for SOAP clients
		connection.setRequestProperty("TOKEN", PropsUtil.get("user.token"));
		connection.setDoOutput(true);
		OutputStream os = connection.getOutputStream();
		os.write(body.getBytes("UTF-8"));
		os.close();
		// Checking for 200 before reading means an HTTP error fails here with its status, instead
		// of as an IOException from getInputStream.
		assertEquals(200, connection.getResponseCode());
		InputStream in = connection.getInputStream();
		try {
			// The \A delimiter matches only at the start of input, so the Scanner returns the
			// whole body as a single token.
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		} finally {
			in.close();
		}
	}
}
