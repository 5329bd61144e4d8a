/*
 * Renders the toggle fragment at the tag's position. doStartTag stores the toggle id, title and
 * hide flag as request attributes and skips the body. doEndTag then includes the fragment into a
 * buffered response and prints the captured text, so the attributes are in place before the
 * fragment reads them.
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

public class ToggleTag extends BodyTagSupport {

	private static final long serialVersionUID = 1L;

	private static Log _log = LogFactoryUtil.getLog(ToggleTag.class);
	private String toggleId;
	private String title;
	/**
	 * Being a primitive, this is false unless the setter runs.
	 */
	private boolean hide;

	@Override
	public int doStartTag() {
		HttpServletRequest request = (HttpServletRequest) pageContext
				.getRequest();
		request.setAttribute("toggleId", toggleId);
		request.setAttribute("title", title);
		request.setAttribute("hide", hide);
		return SKIP_BODY;
	}

	public void setToggleId(String toggleId) {
		this.toggleId = toggleId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setHide(boolean hide) {
		this.hide = hide;
	}

	@Override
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
			// Servlet or I/O failures during the include are only logged, so the tag then prints
			// nothing and the page goes on.
			requestDispatcher.include(request, stringResponse);
			pageContext.getOut().print(stringResponse.getString());
		} catch (ServletException e) {
			_log.error(e, e);
		} catch (IOException e) {
			_log.error(e, e);
		}
		return EVAL_PAGE;
	}

	private static final String _PAGE = "/pages/taglib/ui/toggle/toggle.jsp";

}
