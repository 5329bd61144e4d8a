/*
 * Contract for a captcha engine: it checks a request and throws CaptchaTextException when the
 * check fails, reports per request whether it is enabled, and writes the challenge image.
 */
package com.mitenex.core.captcha;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface Captcha 
{	
	public void check(HttpServletRequest request)
		throws CaptchaTextException;
	
	public String getTaglibPath();
	
	public boolean isEnabled(HttpServletRequest request);
	
	public void serveImage(
			HttpServletRequest request, HttpServletResponse response)
		throws IOException;
}
