/*
 * Drives the captcha servlet with Spring mock requests. It checks that the text the servlet stores
 * in the session is accepted once by CaptchaUtil.check, and that any other text is refused.
 */
package com.mitenex.core.captcha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.mitenex.core.util.WebKey;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

public class CaptchaServletTest {

	/**
	 * The servlet serves a PNG and keeps its text in the session; check passes the right text once.
	 */
	@Test
	public void servesImageAndChecksText() throws Exception {
		MockHttpSession session = new MockHttpSession();
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/captcha");
		request.setSession(session);
		MockHttpServletResponse response = new MockHttpServletResponse();

		new CaptchaServlet().service(request, response);

		assertEquals("image/png", response.getContentType());
		BufferedImage image = ImageIO.read(new ByteArrayInputStream(response.getContentAsByteArray()));
		assertNotNull(image);
		String text = (String) session.getAttribute(WebKey.CAPTCHA_TEXT);
		assertNotNull(text);

		// A second request that shares the session, the way a form post would follow the image
		// load.
		MockHttpServletRequest answer = new MockHttpServletRequest();
		answer.setSession(session);
		answer.addParameter("captchaText", text);
		// Returns normally when the text matches; a mismatch throws CaptchaTextException.
		CaptchaUtil.check(answer);

		// the text is used up: the same answer again is refused
		try {
			CaptchaUtil.check(answer);
			fail();
		} catch (CaptchaTextException e) {
		}
	}

	@Test
	public void wrongTextIsRefused() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		new CaptchaServlet().service(request, new MockHttpServletResponse());
		// This is the same request object the servlet used, so getSession gives the session
		// holding the text; the x prefix makes the answer differ from it.
		request.addParameter("captchaText", "x" + request.getSession().getAttribute(WebKey.CAPTCHA_TEXT));
		try {
			CaptchaUtil.check(request);
			fail();
		} catch (CaptchaTextException e) {
		}
	}
}
