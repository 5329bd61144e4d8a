/*
 * JSP tag that renders a fixed company autocomplete page in place of itself. The body is skipped;
 * at the end tag the page is included into a wrapping response, and the captured text is printed
 * to the page's JSP writer.
 */
package com.mitenex.core.taglib.fun;

import com.mitenex.core.log.Log;
import com.mitenex.core.log.LogFactoryUtil;
import com.mitenex.core.servlet.StringServletResponse;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * 公司自动完成标签
 */
public class CompanyTag extends BodyTagSupport {

	private static final long serialVersionUID = 1L;
	
	private static Log _log = LogFactoryUtil.getLog(CompanyTag.class);

	private static final String _PAGE = "/pages/taglib/fun/company/company.jsp";

	public int doStartTag() {
		return SKIP_BODY;
	}

	public int doEndTag() {
		try {
			RequestDispatcher requestDispatcher = pageContext.getServletContext().getRequestDispatcher(_PAGE);

			HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
			HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
			StringServletResponse stringResponse = new StringServletResponse(response);

			// Including into the wrapper rather than the real response lets the output go through
			// the JSP writer, in order with the surrounding page content.
			requestDispatcher.include(request, stringResponse);

			pageContext.getOut().print(stringResponse.getString());
		} catch (ServletException e) {
			// Failures are logged and the rest of the page is still evaluated.
			_log.error(e, e);
		} catch (IOException e) {
			_log.error(e, e);
		}

		return EVAL_PAGE;
	}
}
