/*
 * Renders a language-aware text field by handing data to a JSP fragment. doStartTag turns the
 * current Struts locale into a language id and stores it on the request. It also stores the
 * configured default language, the locale list, and the tag's key, value and two style attributes
 * there. doEndTag then includes the fragment into a buffered response and prints the captured text
 * where the tag stands. The attributes must be set before the include, because the fragment reads
 * them from the request, and they stay on the request afterwards.
 */
package com.mitenex.core.taglib.ui;

import com.opensymphony.xwork2.ActionContext;
import com.mitenex.core.language.LocaleUtil;
import com.mitenex.core.log.Log;
import com.mitenex.core.log.LogFactoryUtil;
import com.mitenex.core.props.PropsUtil;
import com.mitenex.core.servlet.StringServletResponse;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class LanguageTxtTag extends BodyTagSupport {

	private static final long serialVersionUID = 1L;

	private static final Log _log = LogFactoryUtil.getLog(LanguageTxtTag.class);

	private String selectCssStyle;

	private String textCssStyle;

	public String getSelectCssStyle() {
		return selectCssStyle;
	}

	public void setSelectCssStyle(String selectCssStyle) {
		this.selectCssStyle = selectCssStyle;
	}

	public String getTextCssStyle() {
		return textCssStyle;
	}

	public void setTextCssStyle(String textCssStyle) {
		this.textCssStyle = textCssStyle;
	}

	private static final String _PAGE = "/pages/taglib/ui/language/txt.jsp";

	/**
	 * Returns SKIP_BODY, so any body content is ignored and all output comes from doEndTag.
	 */
	public int doStartTag() {
		HttpServletRequest request = (HttpServletRequest) pageContext
				.getRequest();
		ActionContext ctx = ActionContext.getContext();

		Locale currentLocale = ctx.getLocale();

		String currentLanguageId = LocaleUtil.toLanguageId(currentLocale);
		String defaultLanguageId = PropsUtil.get("default.language");
		String[] ids = PropsUtil.getArray("language.locales");
		request.setAttribute("currentLanguageId", currentLanguageId);
		request.setAttribute("defaultLanguageId", defaultLanguageId);
		request.setAttribute("locales", ids);
		request.setAttribute("key", key);
		request.setAttribute("value", value);
		request.setAttribute("selectCssStyle", selectCssStyle);
		request.setAttribute("textCssStyle", textCssStyle);

		return SKIP_BODY;
	}

	public int doEndTag() {
		try {
			RequestDispatcher requestDispatcher = pageContext
					.getServletContext().getRequestDispatcher(_PAGE);
			HttpServletRequest request = (HttpServletRequest) pageContext
					.getRequest();
			HttpServletResponse response = (HttpServletResponse) pageContext
					.getResponse();
			StringServletResponse stringResponse = new StringServletResponse(
					response);
			// The include writes into the string wrapper instead of the real response, so the
			// fragment's text can go through the page's JspWriter at the tag's position. Servlet
			// and I/O failures are only logged, and the tag then prints nothing.
			requestDispatcher.include(request, stringResponse);
			pageContext.getOut().print(stringResponse.getString());
		} catch (ServletException e) {
			_log.error(e, e);
		} catch (IOException e) {
			_log.error(e, e);
		}
		return EVAL_PAGE;
	}

	private String key;

	private String value;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
