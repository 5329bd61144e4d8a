/*
 * Checks two things: LanguageAction's locale switch and LocalizationUtil's lookup in localized
 * XML. The action reads the "lg" parameter from the servlet request and the CURRENT_URI to return
 * to from the session held by the Struts ActionContext. That context has to be set on the thread
 * before execute and is cleared after each test.
 */
package com.mitenex.core.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.opensymphony.xwork2.ActionContext;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class LanguageActionTest {

	@After
	public void clear() {
		// ActionContext is bound to the thread, so clearing it keeps this test's session map out
		// of later tests run on the same thread.
		ActionContext.setContext(null);
	}

	/**
	 * LanguageAction stores the chosen locale where Struts' i18n interceptor reads it and goes back
	 * to the current page.
	 */
	@Test
	public void switchesLocaleAndGoesBack() throws Exception {
		Map<String, Object> session = new HashMap<String, Object>();
		session.put("CURRENT_URI", "/app/list.action");
		ActionContext ctx = new ActionContext(new HashMap<String, Object>());
		ctx.setSession(session);
		ActionContext.setContext(ctx);
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.addParameter("lg", "en_US");
		MockHttpServletResponse response = new MockHttpServletResponse();
		LanguageAction action = new LanguageAction();
		action.setServletRequest(request);
		action.setServletResponse(response);

		// execute returns null because the action sends the redirect on the response itself
		// instead of naming a result.
		assertNull(action.execute());

		// "en_US" is split into language en and country US, then stored under the session key that
		// Struts' i18n interceptor reads.
		assertEquals(new Locale("en", "US"), request.getSession().getAttribute("WW_TRANS_I18N_LOCALE"));
		assertEquals("/app/list.action", response.getRedirectedUrl());

		// without "lg" the locale stays and the redirect still happens
		MockHttpServletRequest again = new MockHttpServletRequest();
		// Sharing the HTTP session makes the locale chosen above visible to the second call.
		again.setSession(request.getSession());
		response = new MockHttpServletResponse();
		action.setServletRequest(again);
		action.setServletResponse(response);
		assertNull(action.execute());
		assertEquals(new Locale("en", "US"), again.getSession().getAttribute("WW_TRANS_I18N_LOCALE"));
		assertEquals("/app/list.action", response.getRedirectedUrl());
	}

	@Test
	public void localizedValues() {
		String xml = "<root default-locale=\"zh_CN\"><Name language-id=\"zh_CN\">菜单</Name><Name language-id=\"en_US\">Menu</Name></root>";

		// en_US is present, so its value is returned.
		assertEquals("Menu", LocalizationUtil.getLocalization(xml, "en_US"));
		// fr_FR is missing, so the value for the root's default-locale zh_CN is used.
		assertEquals("菜单", LocalizationUtil.getLocalization(xml, "fr_FR"));
		// Passing false turns that fallback off, so a missing language gives an empty string.
		assertEquals("", LocalizationUtil.getLocalization(xml, "fr_FR", false));
		// Text that is not localized XML comes back as given.
		assertEquals("plain", LocalizationUtil.getLocalization("plain", "en_US", true));
		assertEquals("en_US", LocaleUtil.toLanguageId(LocaleUtil.getLocale("en_US")));
	}
}
