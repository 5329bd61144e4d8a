/*
 * Renders a JSP that uses the ui and fun tag libraries in a real Tomcat, driven entirely by
 * reflection from an isolated class loader, and checks the HTML that comes back. render builds a
 * temporary web application from the project's tag pages, the TLDs and the PAGE text, starts
 * Tomcat on a free port, fetches one URL with an en-US Accept-Language header and then stops and
 * destroys the container. copy fills the document base recursively. Each render call starts its
 * own container and document base, so nothing carries over between calls.
 */
package com.mitenex.core.taglib;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The tree, pager and language views rendered for real: a page using the tags is compiled and run by a
 * JSP container (Tomcat 9, copied to target/jsp-container by the build) in a class loader of its own,
 * without the servlet 2.5 API that the other tests use.
 */
public class JspViewsTest {

	/**
	 * Builds three folder nodes, Root at level 1 with Alpha and Beta at level 2 under it, and sets
	 * the pager's total to 45 before any tag runs; the last two lines render the other tags too,
	 * so a failure in any of them turns up as a broken page in the assertions.
	 */
	private static final String PAGE = "<%@ page contentType=\"text/html; charset=UTF-8\" pageEncoding=\"UTF-8\" %>\n"
			+ "<%@ taglib uri=\"http://www.mitenex.com/tags/ui\" prefix=\"ui\" %>\n"
			+ "<%@ taglib uri=\"http://www.mitenex.com/tags/fun\" prefix=\"fun\" %>\n"
			+ "<%@ page import=\"com.mitenex.remote.FolderHttpInfo, com.mitenex.core.page.PageFactory, java.util.*\" %>\n"
			+ "<%\n"
			+ "	List<FolderHttpInfo> nodes = new ArrayList<FolderHttpInfo>();\n"
			+ "	String[][] rows = { { \"r\", \"Root\", null, \"1\" }, { \"a\", \"Alpha\", \"r\", \"2\" }, { \"b\", \"Beta\", \"r\", \"2\" } };\n"
			+ "	for (String[] row : rows) {\n"
			+ "		FolderHttpInfo f = new FolderHttpInfo();\n"
			+ "		f.setFolderCode(row[0]); f.setName(row[1]); f.setParentCode(row[2]); f.setLevel(Integer.valueOf(row[3]));\n"
			+ "		nodes.add(f);\n"
			+ "	}\n"
			+ "	request.setAttribute(\"nodes\", nodes);\n"
			+ "	PageFactory.getPageInfo(request).setTotalCount(45);\n"
			+ "%>\n"
			+ "<ui:tree treeId=\"t\" nodes=\"${nodes}\" showcheck=\"true\"/>\n"
			+ "<ui:page deltas=\"10,20\"/>\n"
			+ "<ui:language/>\n"
			+ "<ui:toggle toggleId=\"x\" title=\"More\" hide=\"true\"/><ui:captcha/><ui:floatingLayer action=\"L.action\"/>\n"
			+ "<ui:associate elementId=\"e\" actions=\"A.action\"/><fun:company/><fun:filterMultiSelect id=\"s\"/><fun:richEditor textareaId=\"c\"/>\n";

	@Test
	public void treePagerAndLanguageViews() throws Exception {
		// __p_=2 and __mr_=10 ask for page 2 with 10 rows; 45 rows over 10 a page gives 5 pages
		// and a next link to page 3, which is what the asserts expect.
		String html = render("/views.jsp?__p_=2&__mr_=10");

		assertTrue(html, html.contains("<div id=\"t\" class=\"tree\""));
		assertTrue(html, html.contains("<input type=\"checkbox\" value=\"a\"/><span>Alpha</span>"));
		assertTrue(html, html.contains("<span class=\"cur\">2</span>/<span class=\"pages\">5</span>"));
		assertTrue(html, html.contains("<a href=\"?__p_=3&amp;__mr_=10\">&gt;</a>"));
		assertTrue(html, html.contains("<option value=\"10\" selected=\"selected\">10</option>"));
		// The English link follows from the en-US Accept-Language header render sends and from the
		// /app context path the page is deployed under.
		assertTrue(html, html.contains("<a href=\"/app/Language.action?lg=en_US\">English (United States)</a>"));
		assertTrue(html, html.contains("<img class=\"captcha\" src=\"/app/captcha\""));
		assertTrue(html, html.contains("CKEDITOR.replace('c'"));
	}

	private static String render(String path) throws Exception {
		// A fresh temporary directory each call, so files from an earlier render never mix in.
		File docBase = Files.createTempDirectory("views").toFile();
		// Only the tag pages and the TLDs are copied: the tags include pages under pages/taglib,
		// and the tag library URIs are resolved from the TLDs in WEB-INF.
		copy(new File("src/main/webapp/pages"), new File(docBase, "pages"));
		copy(new File("src/main/webapp/WEB-INF/tld"), new File(docBase, "WEB-INF/tld"));
		OutputStream out = new FileOutputStream(new File(docBase, "views.jsp"));
		out.write(PAGE.getBytes("UTF-8"));
		out.close();

		List<URL> urls = new ArrayList<URL>();
		// Every jar the build copied into target/jsp-container goes first; if the folder is
		// absent, listFiles returns null and the loop throws NullPointerException.
		for (File jar : new File("target/jsp-container").listFiles()) {
			urls.add(jar.toURI().toURL());
		}
		// Prefers the class path Surefire records for the tests and falls back to java.class.path
		// when the test runs outside Surefire.
		String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
		for (String entry : classPath.split(File.pathSeparator)) {
			// The servlet 2.5 and JSP 2.1 API jars are dropped so the only servlet and JSP classes
			// this loader sees are Tomcat's newer ones.
			if (!entry.contains("servlet-api-2.5") && !entry.contains("jsp-api-2.1")) {
				urls.add(new File(entry).toURI().toURL());
			}
		}
		// Its parent is the system loader's parent, so application classes come only from these
		// URLs and never from the test's own loader with the old servlet API.
		ClassLoader loader = new URLClassLoader(urls.toArray(new URL[urls.size()]), ClassLoader.getSystemClassLoader().getParent());
		ClassLoader previous = Thread.currentThread().getContextClassLoader();
		// Code running inside the container that looks classes up through the context loader must
		// find the isolated ones; the previous loader is restored in finally.
		Thread.currentThread().setContextClassLoader(loader);
		// Tomcat is reached only by reflection because its classes exist only in this loader; a
		// direct reference would link it against the test's loader.
		Class<?> tomcatClass = loader.loadClass("org.apache.catalina.startup.Tomcat");
		Object tomcat = tomcatClass.newInstance();
		try {
			tomcatClass.getMethod("setBaseDir", String.class).invoke(tomcat, Files.createTempDirectory("tomcat").toString());
			tomcatClass.getMethod("setPort", int.class).invoke(tomcat, 0);
			Object context = tomcatClass.getMethod("addWebapp", String.class, String.class).invoke(tomcat, "/app", docBase.getAbsolutePath());
			// The web application's parent loader is the same isolated loader, so the tag classes
			// it loads share Tomcat's servlet API.
			context.getClass().getMethod("setParentClassLoader", ClassLoader.class).invoke(context, loader);
			// Taken before start so the connector exists; after start its local port is the one
			// the operating system chose for port 0.
			Object connector = tomcatClass.getMethod("getConnector").invoke(tomcat);
			tomcatClass.getMethod("start").invoke(tomcat);
			int port = (Integer) connector.getClass().getMethod("getLocalPort").invoke(connector);

			HttpURLConnection con = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/app" + path).openConnection();
			con.setRequestProperty("Accept-Language", "en-US");
			// Error responses are read as well, so a failing page appears in the assertion message
			// instead of surfacing as an IOException.
			InputStream in = con.getResponseCode() < 400 ? con.getInputStream() : con.getErrorStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// read returns -1 at end of stream, which ends the loop; a blocking stream returns 0
			// only for an empty buffer, which this one never is.
			for (int n; (n = in.read(buf)) > 0;) {
				body.write(buf, 0, n);
			}
			return body.toString("UTF-8");
		} finally {
			// Stopping and destroying release the port and Tomcat's threads; the context loader is
			// put back last, even when the request failed.
			tomcatClass.getMethod("stop").invoke(tomcat);
			tomcatClass.getMethod("destroy").invoke(tomcat);
			Thread.currentThread().setContextClassLoader(previous);
		}
	}

	/**
	 * Copies one file or a whole tree; Files.copy fails if the target exists, which cannot happen
	 * inside the fresh temporary directory.
	 */
	private static void copy(File from, File to) throws Exception {
		if (from.isDirectory()) {
			to.mkdirs();
			for (File f : from.listFiles()) {
				copy(f, new File(to, f.getName()));
			}
		} else {
			Files.copy(from.toPath(), to.toPath());
		}
	}
}
