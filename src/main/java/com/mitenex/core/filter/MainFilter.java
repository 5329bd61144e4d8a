/*
 * Servlet filter that resets the thread's principal and lets fixed and configured paths through
 * untouched. For other requests it resolves the logged-in user into the WEB_USER session
 * attribute, sets the thread's company and user, and checks the application license. Finally it
 * redirects direct requests for most JSP pages to the context root. A failed license check writes
 * JSON with st and msg and returns without calling the chain.
 */
package com.mitenex.core.filter;

import com.mitenex.core.log.Log;
import com.mitenex.core.log.LogFactoryUtil;
import com.mitenex.core.props.PropsUtil;
import com.mitenex.core.security.auth.PrincipalThreadLocal;
import com.mitenex.core.security.cas.CASClient;
import com.mitenex.core.security.cas.LicClient;
import com.mitenex.core.util.Validator;
import com.mitenex.remote.UserHttpInfo;
import com.mitenex.remote.UserServiceRemoteFactory;

import java.io.IOException;
import java.security.Principal;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.sf.json.JSONObject;

public class MainFilter implements Filter {
	private static Log _log = LogFactoryUtil.getLog(MainFilter.class);
	/**
	 * Loaded once at class initialization; each entry is a servlet-path prefix matched
	 * case-sensitively, unlike the /cxf and logout paths, which use equalsIgnoreCase.
	 */
	private static String[] passUrl = PropsUtil.getArray("main.filter.pass.urls");
	public void destroy() {
		
	}

	public void doFilter(ServletRequest rq, ServletResponse rp, FilterChain fc) throws IOException,ServletException {
		//池中线程不带上一个请求的公司与用户
		setPrincipalName(null, null);
		if(((HttpServletRequest)rq).getServletPath().equalsIgnoreCase("/cxf")){
			fc.doFilter(rq, rp);
			return;
		}

		//登出，直接跳转
		if(((HttpServletRequest)rq).getServletPath().equalsIgnoreCase("/logout!logout.action")){
			fc.doFilter(rq, rp);
			return;
		}
		
		if(((HttpServletRequest)rq).getServletPath().startsWith("/m_")){
			fc.doFilter(rq, rp);
			return;
		}
		
		//白名单路径
		if(passUrl!=null){
			for (String url : passUrl) {
				if(((HttpServletRequest)rq).getServletPath().startsWith(url)){
					fc.doFilter(rq, rp);
					return;
				}
			}
		}

		HttpSession session = ((HttpServletRequest) rq).getSession();
		// A null result from CAS drops the cached WEB_USER, so the session user is rebuilt from
		// the container login below or left empty.
		String remoteUser = CASClient.validateLogin((HttpServletRequest) rq);
		UserHttpInfo user = null;
		if(remoteUser==null){
			session.removeAttribute("WEB_USER");
		}
		user = (UserHttpInfo) session.getAttribute("WEB_USER");
		if( remoteUser != null && user == null){
			user = UserServiceRemoteFactory.getUserByKey(remoteUser).getHttpInfo();
			if(user!=null){
				session.setAttribute("WEB_USER", user);
			}
		}else if(remoteUser!=null && user != null){
			// Reloads when the CAS login differs from the cached user, e.g. after another account
			// signs in within the same session.
			if(!user.getUserCode().equals(remoteUser)){
				user = UserServiceRemoteFactory.getUserByKey(remoteUser).getHttpInfo();
				if(user!=null){
					session.setAttribute("WEB_USER", user);
				}
			}
		}
		//获取用户信息
		if(user==null){
			// Fallback for requests with no CAS user: the container or a one-shot session
			// attribute may still name a user.
			remoteUser = getRemoteUser(((HttpServletRequest) rq));
			if(remoteUser!=null){
				user = UserServiceRemoteFactory.getUserByKey(remoteUser).getHttpInfo();
				if(user!=null){
					session.setAttribute("WEB_USER", user);
				}
			}
		}
		//获取公司信息
		if(user!=null){
			// A CURRENT_COMPANY session value, when present, takes precedence over the user's own
			// company code.
			String companyId = (String) session.getAttribute("CURRENT_COMPANY");
			if (companyId == null) {
				setPrincipalName(user.getCompanyCode(), user.getUserCode());
			} else {
				setPrincipalName(companyId, user.getUserCode());
			}
		}
		String companyCode = PrincipalThreadLocal.getCompany();
		//验证公司的证书
		if(Validator.isNotNull(companyCode) && !companyCode.equals(PrincipalThreadLocal.getDefaultCompany())){
			// Only companies other than the default get the per-company check and the online-user
			// limit; results -3 and -2 map to st -100 and -101, and a refused limit to -102.
			int valid = 0;
			JSONObject json = new JSONObject();
			valid = LicClient.validCompanyApp(companyCode);
			if(valid==-3){
				json.put("st", "-100");
				json.put("msg", "The application must be approved by the control center!");
				rp.getWriter().println(json.toString());
				_log.error(json);
				return;
			}
			if(valid==-2){
				json.put("st", "-101");
				json.put("msg", "The application has expired!");
				rp.getWriter().println(json.toString());
				_log.error(json);
				return;
			}
			boolean approve = LicClient.maxCompanyOnlineUser((HttpServletRequest)rq, companyCode);
			if(!approve){
				json.put("st", "-102");
				json.put("msg", "The application busy now!");
				rp.getWriter().println(json.toString());
				_log.error(json);
				return;
			}
		}else{
			// With no company or the default company, only the application-wide license is
			// checked, using the same -3 and -2 codes and no user limit.
			int valid = 0;
			JSONObject json = new JSONObject();
			valid = LicClient.validApp();
			if(valid==-3){
				json.put("st", "-100");
				json.put("msg", "The application must be approved by the control center!");
				rp.getWriter().println(json.toString());
				_log.error(json);
				return;
			}
			if(valid==-2){
				json.put("st", "-101");
				json.put("msg", "The application has expired!");
				rp.getWriter().println(json.toString());
				_log.error(json);
				return;
			}
		}
		
		//过滤jsp文件
		String jsp = ((HttpServletRequest)rq).getRequestURI().toLowerCase();
		// Requests reaching here passed the license check; anything not ending in .jsp, judged on
		// the lower-cased request URI, continues down the chain.
		if(!jsp.endsWith(".jsp")){
			fc.doFilter(rq, rp);
			return;
		}
		//只放行index.jsp和test.jsp
		if(jsp.endsWith("index.jsp") || jsp.endsWith("test.jsp") ){
			fc.doFilter(rq, rp);
			return;
		}
		
		//直接访问jsp定向到根目录
		((HttpServletResponse)rp).sendRedirect(((HttpServletRequest)rq).getContextPath());
		
	}

	/**
	 * Tries the container's remote user, then a j_remoteuser session attribute that is removed
	 * after one read, then the user principal's name; returns null if none is found.
	 */
	protected String getRemoteUser(HttpServletRequest req) {
		String remoteUser = req.getRemoteUser();
		if (remoteUser == null) {
			HttpSession session = req.getSession();
			String jRemoteUser = (String) session.getAttribute("j_remoteuser");
			if (jRemoteUser != null) {
				remoteUser = jRemoteUser;
				session.removeAttribute("j_remoteuser");
			} else {
				Principal principal = req.getUserPrincipal();
				if (principal != null) {
					remoteUser = principal.getName();
				}
			}
		}
		return remoteUser;
	}
	
	protected void setPrincipalName(String company, String userCode) {
		PrincipalThreadLocal.setCompany(company);
		PrincipalThreadLocal.setName(userCode);
	}

	public void init(FilterConfig filterConfig) throws ServletException {
		
	}

}
