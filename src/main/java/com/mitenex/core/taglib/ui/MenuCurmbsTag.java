/*
 * Renders the menu breadcrumb by including a JSP fragment when the tag closes. doEndTag puts the
 * first entry's name on the request, falling back to a fixed key when none was given. It then
 * captures the fragment's output in a buffered response and prints it into the page.
 */
package com.mitenex.core.taglib.ui;

import com.mitenex.core.log.Log;
import com.mitenex.core.log.LogFactoryUtil;
import com.mitenex.core.servlet.StringServletResponse;
import com.mitenex.core.util.Validator;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**   
 * @Description: 菜单目录
 */
public class MenuCurmbsTag extends BodyTagSupport {
	private static final Log _log = LogFactoryUtil.getLog(MenuCurmbsTag.class);
	private static final long serialVersionUID = 1L;
	/**
	 * the last firstmenus
	 */
	private String firstName;

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	@Override
	public int doStartTag() {
		return SKIP_BODY;
	}

	private static final String _PAGE = "/pages/taglib/ui/menucurmbs/curmbs.jsp";

	@Override
	public int doEndTag() {
		try {
			RequestDispatcher requestDispatcher = pageContext
					.getServletContext().getRequestDispatcher(_PAGE);
			HttpServletRequest request = (HttpServletRequest) pageContext
					.getRequest();
			// The default is written into the field itself, so a reused instance of this handler
			// keeps it until the setter runs again.
			if (Validator.isNull(firstName)) {
				firstName = "your.current.position";
			}
			request.setAttribute("firstName", firstName);

			HttpServletResponse response = (HttpServletResponse) pageContext
					.getResponse();
			StringServletResponse stringResponse = new StringServletResponse(
					response);
			// Failures from the include or from printing are only logged, and the page continues
			// after the tag.
			requestDispatcher.include(request, stringResponse);
			pageContext.getOut().print(stringResponse.getString());
		} catch (ServletException e) {
			_log.error("MenuCurmbsTag -> show menu curmbs",e);
		} catch (IOException e) {
			_log.error("MenuCurmbsTag -> show menu curmbs",e);
		}
		return EVAL_PAGE;
	}

}
