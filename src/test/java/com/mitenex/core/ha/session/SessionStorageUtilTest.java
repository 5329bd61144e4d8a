/*
 * Points dne.home at a new temporary path and checks SessionStorageUtil. A value saved through a
 * response cookie is read back from a request that carries that cookie. With false the read leaves
 * the value in place, and the next read takes it, after which it is gone. A request without the
 * cookie also gets null. The second test writes home/data/secret and sends the cookie value
 * ../secret, which must give null rather than the file's content.
 */
package com.mitenex.core.ha.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.mitenex.core.file.FileUtil;

import java.io.File;

import javax.servlet.http.Cookie;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class SessionStorageUtilTest {

	private static File home;

	@BeforeClass
	public static void configure() throws Exception {
		// createTempFile only reserves a unique name. Deleting the file leaves a path that does
		// not exist yet, which the code under test creates when it first stores a value.
		home = File.createTempFile("dne-home", "");
		home.delete();
		System.setProperty("dne.home", home.getPath());
	}

	@Test
	public void valueTravelsByCookieAndIsReadOnce() {
		MockHttpServletResponse response = new MockHttpServletResponse();
		SessionStorageUtil.saveSession(response, "DNE_S", "值1");
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setCookies(new Cookie[] { response.getCookie("DNE_S") });

		assertEquals("值1", SessionStorageUtil.getSession(request, "DNE_S", false));
		assertEquals("值1", SessionStorageUtil.getSession(request, "DNE_S"));
		assertNull(SessionStorageUtil.getSession(request, "DNE_S"));
		assertNull(SessionStorageUtil.getSession(new MockHttpServletRequest(), "DNE_S"));
	}

	@Test
	public void tokenLeavingTheStorageIsRefused() throws Exception {
		FileUtil.write(home.getPath() + "/data/secret", "secret");
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setCookies(new Cookie[] { new Cookie("DNE_S", "../secret") });
		assertNull(SessionStorageUtil.getSession(request, "DNE_S"));
	}
}
