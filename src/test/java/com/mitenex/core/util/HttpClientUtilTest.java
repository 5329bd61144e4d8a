/*
 * Checks HttpClientUtil against local servers. An embedded JDK HttpServer, started afresh for each
 * test, echoes what it receives, so the tests can compare what doPost and doGet send and parse. A
 * raw socket server sends a chunked answer that is cut short, to check that doGet raises
 * IOException. MimeUtil's lookup by file name is checked as well.
 */
package com.mitenex.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

import net.sf.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HttpClientUtilTest {

	private HttpServer server;
	private String url;

	/**
	 * Answers with the posted body (or the query for GET) wrapped as {"echo": ...}; /bom prefixes
	 * the answer with a UTF-8 byte order mark; /short answers {}.
	 */
	@Before
	public void start() throws Exception {
		// Port 0 lets the system pick a free port, which is read back into url.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) {
				try {
					InputStream in = ex.getRequestBody();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					byte[] buf = new byte[1024];
					// Reads the request body to its end.
					for (int n; (n = in.read(buf)) > 0;) {
						body.write(buf, 0, n);
					}
					JSONObject answer = new JSONObject();
					answer.put("echo", "GET".equals(ex.getRequestMethod()) ? ex.getRequestURI().getQuery() : body.toString("UTF-8"));
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					if (ex.getRequestURI().getPath().equals("/bom")) {
						out.write(new byte[] { (byte) 0xEF, (byte) 0xBB, (byte) 0xBF });
					}
					out.write((ex.getRequestURI().getPath().equals("/short") ? "{}" : answer.toString()).getBytes("UTF-8"));
					// The answer is buffered first because sendResponseHeaders needs its exact
					// length.
					ex.sendResponseHeaders(200, out.size());
					OutputStream os = ex.getResponseBody();
					os.write(out.toByteArray());
					os.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	@Test
	public void postAndGetJson() throws Exception {
		JSONObject json = new JSONObject();
		// A non-ASCII value checks the UTF-8 round trip.
		json.put("name", "值");

		// The echo equals the sent JSON text, and the /bom case expects the same, so the leading
		// mark must not change the parsed answer.
		assertEquals(json.toString(), HttpClientUtil.doPost(json, url + "/bom").getString("echo"));
		assertEquals(json.toString(), HttpClientUtil.doPost(json, url + "/plain").getString("echo"));
		// The echo is exactly a=1, so doGet adds nothing from the JSON argument to the query.
		assertEquals("a=1", HttpClientUtil.doGet(json, url + "/get?a=1").getString("echo"));
		// An empty answer object gives an empty JSONObject.
		assertTrue(HttpClientUtil.doPost(json, url + "/short").isEmpty());
	}

	/**
	 * An answer whose body breaks off is a failure, not an empty result.
	 */
	@Test(expected = IOException.class)
	public void brokenOffAnswerFails() throws Exception {
		final ServerSocket listener = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		new Thread() {
			public void run() {
				try {
					Socket s = listener.accept();
					BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
					// Skips the request headers up to the blank line that ends them.
					while (in.readLine().length() > 0) {
					}
					// Announces a chunked body and a 5-byte chunk, sends those five bytes, then
					// closes without the chunk's line end or the closing zero-size chunk, so the
					// body breaks off.
					s.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n5\r\n{\"a\":".getBytes("UTF-8"));
					s.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}.start();
		try {
			HttpClientUtil.doGet(new JSONObject(), "http://127.0.0.1:" + listener.getLocalPort() + "/");
		} finally {
			// Closed whether or not doGet throws; the expected IOException still passes out.
			listener.close();
		}
	}

	@Test
	public void mimeTypes() {
		assertEquals("image/png", MimeUtil.getMimiTypeMap().getContentType("a.png"));
		assertEquals("application/vnd.android.package-archive", MimeUtil.getMimiTypeMap().getContentType("b.apk"));
	}
}
