/*
 * Renders the language selector by including language.jsp and printing its captured output. Unlike
 * most tags here, the work happens in doEndTag, while doStartTag only skips the body, so any body
 * content is never evaluated. Servlet and I/O failures are logged and the rest of the page still
 * renders.
 */
package com.mitenex.core.taglib.ui;

import com.mitenex.core.log.Log;
import com.mitenex.core.log.LogFactoryUtil;
import com.mitenex.core.servlet.StringServletResponse;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class LanguageTag extends BodyTagSupport {
	private static final long serialVersionUID = 1L;
	private static Log _log = LogFactoryUtil.getLog(LanguageTag.class);
	private static final String _PAGE = "/pages/taglib/ui/language/language.jsp";


	@Override
	public int doEndTag() {
		try {
			RequestDispatcher requestDispatcher = this.pageContext.getServletContext()
					.getRequestDispatcher(_PAGE);
			HttpServletRequest request = (HttpServletRequest) this.pageContext.getRequest();
			HttpServletResponse response = (HttpServletResponse) this.pageContext.getResponse();
			StringServletResponse stringResponse = new StringServletResponse(response);
			// The included page writes into the string response, and its text is then printed
			// through the page writer at the end-tag position.
			requestDispatcher.include(request, stringResponse);
			this.pageContext.getOut().print(stringResponse.getString());
		} catch (ServletException e) {
			_log.error(e, e);
		} catch (IOException e) {
			_log.error(e, e);
		}
		return EVAL_PAGE;
	}

	@Override
	public int doStartTag() {
		return SKIP_BODY;
	}
}
