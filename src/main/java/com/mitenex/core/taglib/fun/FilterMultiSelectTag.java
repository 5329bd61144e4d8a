/*
 * JSP tag that renders the multi-select filter page and hands it the tag's id. The start tag
 * stores the id as the request attribute "id" and skips the body; the end tag includes the page
 * into a wrapping response and prints the captured text to the JSP writer, so the page reads the
 * id set at start.
 */
package com.mitenex.core.taglib.fun;

import com.mitenex.core.servlet.StringServletResponse;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * 多选过滤标签
 */
public class FilterMultiSelectTag extends BodyTagSupport {

	private static final long serialVersionUID = 1L;

	private static final String _PAGE = "/pages/taglib/fun/filter/multiselect.jsp";

	private String id;
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int doStartTag() {
		
		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		
		// The attribute stays on the request after the tag, so a later tag on the same request
		// replaces it; a null id removes it, as the servlet API defines.
		request.setAttribute("id", id);
		
		return SKIP_BODY;
	}

	public int doEndTag() {

		try {
			RequestDispatcher requestDispatcher = pageContext.getServletContext().getRequestDispatcher(_PAGE);

			HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
			HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
			StringServletResponse stringResponse = new StringServletResponse(response);

			requestDispatcher.include(request, stringResponse);

			pageContext.getOut().print(stringResponse.getString());
		} catch (ServletException e) {
			// Errors are only printed to standard error, and page evaluation continues.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return EVAL_PAGE;
	}
}
