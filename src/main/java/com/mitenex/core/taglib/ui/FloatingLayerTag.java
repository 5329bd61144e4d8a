/*
 * Renders a floating layer by copying five tag attributes onto the request under the same names,
 * then including layer.jsp. The captured output is printed into the current page. The attributes
 * are set before the include because the page reads them during it. Any exception is logged and
 * the body is skipped.
 */
package com.mitenex.core.taglib.ui;

import com.mitenex.core.log.Log;
import com.mitenex.core.log.LogFactoryUtil;
import com.mitenex.core.servlet.StringServletResponse;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.tagext.TagSupport;

public class FloatingLayerTag extends TagSupport {
	private static final long serialVersionUID = 1L;
	private static Log _log = LogFactoryUtil.getLog(FloatingLayerTag.class);
	private String action;
	private String className;
	private String actionData;
	/**
	 * Width and height are kept as strings and passed to the page without parsing.
	 */
	private String width;
	private String height;

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getActionData() {
		return actionData;
	}

	public void setActionData(String actionData) {
		this.actionData = actionData;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	private static final String _PAGE = "/pages/taglib/ui/floatinglayer/layer.jsp";

	@Override
	public int doStartTag() {
		try {
			HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
			// These request attributes outlive the tag, and AssociateTag also writes "action", so
			// the last tag to run in a request decides what a page reads.
			request.setAttribute("action", action);
			request.setAttribute("actionData", actionData);
			request.setAttribute("className", className);
			request.setAttribute("width", width);
			request.setAttribute("height", height);
			RequestDispatcher requestDispatcher = this.pageContext.getServletContext()
					.getRequestDispatcher(_PAGE);
			HttpServletResponse response = (HttpServletResponse) this.pageContext.getResponse();
			// Capturing the include lets its markup be printed through the JspWriter at this tag's
			// position.
			StringServletResponse stringResponse = new StringServletResponse(response);
			requestDispatcher.include(request, stringResponse);
			this.pageContext.getOut().print(stringResponse.getString());
		} catch (Exception e) {
			_log.error(e, e);
		}
		return SKIP_BODY;
	}

	@Override
	public int doEndTag() {
		return EVAL_PAGE;
	}
}
