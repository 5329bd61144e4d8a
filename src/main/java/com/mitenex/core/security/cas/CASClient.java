/*
 * Handles the web side of single sign-on by keeping a random ticket both in a CAS-TICKET cookie on
 * path / and in the HTTP session, and by reporting login, logout, session expiry and validation to
 * a remote CAS service found by bean name. Login and validation also load the user's error, info
 * and warning message lists from a remote message service into session attributes. The app is
 * named by the context path in PrincipalThreadLocal, so that must be set before these calls.
 */
package com.mitenex.core.security.cas;

import com.mitenex.core.bean.DneBeanLocatorUtil;
import com.mitenex.core.log.Log;
import com.mitenex.core.log.LogFactoryUtil;
import com.mitenex.core.security.auth.PrincipalThreadLocal;
import com.mitenex.remote.UserHttpInfo;

import java.util.List;
import java.util.UUID;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class CASClient {

	public static final String CASTK = "CAS-TICKET";

	/**
	 * 登录方法
	 * 
	 * @param request
	 *            请求
	 * @param response
	 *            响应
	 * @param userId
	 *            用户代码
	 * @param companyId
	 *            公司
	 */
	public static void adviceLogin(HttpServletRequest request,
			HttpServletResponse response, String userId, String companyId) {
		CASAdviceService service = (CASAdviceService) DneBeanLocatorUtil
				.locate("casServiceRmi");
		String sessionId = request.getSession().getId();
		String app = PrincipalThreadLocal.getAppContextPath();
		// Each login gets a fresh random UUID as its ticket; cookie and session hold the same
		// value, which lets validateLogin take its cached-user path.
		String tk = UUID.randomUUID().toString();
		Cookie cookie = new Cookie(CASTK, tk);
		cookie.setPath("/");
		response.addCookie(cookie);
		request.getSession().setAttribute(CASTK, tk);
		service.adviceLogin(sessionId, app, tk, userId, companyId);
		MSGAdviceService msgService = (MSGAdviceService) DneBeanLocatorUtil
				.locate("msgServiceRmi");
		List<String> errormsg = msgService.getErrMsg(userId);
		request.getSession().setAttribute("WEB_MSG_ERROR", errormsg);
		List<String> infomsg = msgService.getInfoMsg(userId);
		request.getSession().setAttribute("WEB_MSG_INFO", infomsg);
		List<String> warnmsg = msgService.getWarMsg(userId);
		request.getSession().setAttribute("WEB_MSG_WARN", warnmsg);
		// Binds company and user to the current thread so later code in this request sees them.
		PrincipalThreadLocal.setCompany(companyId);
		PrincipalThreadLocal.setName(userId);
	}

	/**
	 * 登出方法
	 * 
	 * @param request
	 *            请求
	 * @param response
	 *            响应
	 */
	public static void adviceLogout(HttpServletRequest request,
			HttpServletResponse response) {
		CASAdviceService service = (CASAdviceService) DneBeanLocatorUtil
				.locate("casServiceRmi");
		// 清除票据cookie
		Cookie[] cs = request.getCookies();
		String tk = null;
		if (cs != null) {
			for (Cookie c : cs) {
				if (c.getName().equals(CASTK)) {
					tk = c.getValue();
					// Max age 0 with the same path tells the browser to drop the cookie; the path
					// has to match the one set at login.
					c.setMaxAge(0);
					c.setPath("/");// 根据你创建cookie的路径进行填写
					response.addCookie(c);
					break;
				}
			}
		}
		// The remote logout is sent only when the request carried a ticket cookie.
		if (tk != null) {
			request.getSession().removeAttribute(CASTK);
			service.adviceLogout(tk);
		}

	}

	/**
	 * session 失效方法
	 * 
	 * @param session
	 */
	public static void sessionInvalide(HttpSession session) {
		CASAdviceService service = (CASAdviceService) DneBeanLocatorUtil
				.locate("casServiceRmi");
		String tk = (String) session.getAttribute(CASTK);
		if (tk != null) {
			service.adviceSessionInvalide(session.getId(),
					PrincipalThreadLocal.getAppContextPath(), tk);
		}

	}

	private static Log _log = LogFactoryUtil.getLog(CASClient.class);

	public static String validateLogin(HttpServletRequest request) {
		Cookie[] cs = request.getCookies();
		String tk = null;
		if (cs != null) {
			// With no break here, the last cookie named CAS-TICKET wins when several are sent.
			for (Cookie c : cs) {
				if (c.getName().equals(CASTK)) {
					tk = c.getValue();
				}
			}
		}
		_log.info("Current request's TK:" + (tk == null ? null : "******"));
		if (tk == null) {// 首次登录
			return null;
		}
		String sessionTk = (String) request.getSession().getAttribute(CASTK);
		_log.info("Current session's TK:" + (sessionTk == null ? null : "******"));
		// A new or changed ticket is copied into the session and then checked remotely; a matching
		// ticket returns the cached WEB_USER code without a remote call, unless no user is cached
		// yet.
		if (sessionTk == null || !tk.equals(sessionTk)) {
			request.getSession().setAttribute(CASTK, tk);
		} else {
			UserHttpInfo user = (UserHttpInfo) request.getSession()
					.getAttribute("WEB_USER");
			_log.info("Current user:" + user);
			if (user != null) {
				return user.getUserCode();
			}
		}
		CASAdviceService service = (CASAdviceService) DneBeanLocatorUtil
				.locate("casServiceRmi");
		// Message lists are reloaded after each remote validation, but not on the cached-user path
		// above.
		String userId = service.validateLogin(request.getSession().getId(),
				PrincipalThreadLocal.getAppContextPath(), tk);
		_log.info("Current userId:" + userId);
		MSGAdviceService msgService = (MSGAdviceService) DneBeanLocatorUtil
				.locate("msgServiceRmi");
		List<String> errormsg = msgService.getErrMsg(userId);
		request.getSession().setAttribute("WEB_MSG_ERROR", errormsg);
		List<String> infomsg = msgService.getInfoMsg(userId);
		request.getSession().setAttribute("WEB_MSG_INFO", infomsg);
		List<String> warnmsg = msgService.getWarMsg(userId);
		request.getSession().setAttribute("WEB_MSG_WARN", warnmsg);
		return userId;
	}
	
	public static String getDefaultCompanyId() {
		CASAdviceService service = (CASAdviceService) DneBeanLocatorUtil
				.locate("casServiceRmi");
		return service.getDefaultCompanyId();
	}
}
