/*
 * Writes captcha markup by including the page whose path CaptchaUtil.getTaglibPath supplies. The
 * output is captured in a StringServletResponse and printed into the current page. Servlet and I/O
 * failures are logged without stopping the page, and the tag never evaluates a body.
 */
package com.mitenex.core.taglib.ui;

import com.mitenex.core.captcha.CaptchaUtil;
import com.mitenex.core.log.Log;
import com.mitenex.core.log.LogFactoryUtil;
import com.mitenex.core.servlet.StringServletResponse;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.tagext.TagSupport;

public class CaptchaTag extends TagSupport {
	private static final long serialVersionUID = 1L;
	@Override
	public int doStartTag() {
		try {
			RequestDispatcher dispatcher =this.pageContext.getServletContext().getRequestDispatcher(CaptchaUtil.getTaglibPath());
			HttpServletRequest request = (HttpServletRequest) this.pageContext.getRequest();
			HttpServletResponse response=(HttpServletResponse) this.pageContext.getResponse();
			// Buffering the included output lets it be printed through the page writer at this
			// tag's position.
			StringServletResponse stringResponse= new StringServletResponse(response);
			dispatcher.include(request, stringResponse);
			this.pageContext.getOut().print(stringResponse.getString());
		} catch (ServletException e) {
			_log.error("Captcha tag error:", e);
		} catch (IOException e) {
			_log.error("Captcha tag error:", e);
		}
		return SKIP_BODY;
	}
	@Override
	public int doEndTag() {
		return EVAL_PAGE;
	}
	private static Log _log = LogFactoryUtil.getLog(CaptchaTag.class);
}
