/*
 * Servlet that answers every request, whatever its HTTP method, by passing it to
 * CaptchaUtil.serveImage to write the captcha image.
 */
package com.mitenex.core.captcha;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CaptchaServlet extends HttpServlet {

	public void service(HttpServletRequest req, HttpServletResponse res)
		throws IOException, ServletException {
		
		CaptchaUtil.serveImage(req, res);
		
	}

	private static final long serialVersionUID = 1L;

}
