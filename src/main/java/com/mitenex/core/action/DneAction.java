/*
 * Base Struts2 action that receives the servlet request and response through the Aware callbacks
 * and keeps the logged-in web user in the HTTP session under the WEB_USER attribute. The request
 * must be injected before setUser, getUser or clear are called, since each reads the session from
 * it.
 */
package com.mitenex.core.action;

import com.opensymphony.xwork2.ActionSupport;
import com.mitenex.remote.UserHttpInfo;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.interceptor.ServletRequestAware;
import org.apache.struts2.interceptor.ServletResponseAware;

public class DneAction extends ActionSupport implements ServletRequestAware,ServletResponseAware{
	private static final long serialVersionUID = 1L;
	
	private HttpServletResponse reponse;
	private HttpServletRequest request;
	
	public static final String SHOW = "show";

	@Override
	public void setServletResponse(HttpServletResponse response) {
		this.reponse = response;
		
	}

	@Override
	public void setServletRequest(HttpServletRequest request) {
		this.request = request;
		
	}
	
	public HttpServletResponse getReponse() {
		return reponse;
	}

	public HttpServletRequest getRequest() {
		return request;
	}
	
	public void setUser(UserHttpInfo user) {
		request.getSession().setAttribute("WEB_USER", user);
	}

	public UserHttpInfo getUser() {
		// Returns null when no user is stored, since casting a missing attribute passes null
		// through.
		return (UserHttpInfo) request.getSession().getAttribute("WEB_USER");
	}
	
	public void clear(){
		// Walks the session's attribute names and removes each one.
		Enumeration<String> enu = request.getSession().getAttributeNames();
		while(enu.hasMoreElements()){
			String attr = enu.nextElement();
			request.getSession().removeAttribute(attr);
		}
		request.getSession().removeAttribute("WEB_USER");
		request.getSession().removeAttribute("MOBILE_USER");
		request.getSession().removeAttribute("CURRENT_MENU");
	}
}
