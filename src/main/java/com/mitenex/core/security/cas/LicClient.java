/*
 * Static wrappers that look up the remote license service by bean name on every call and send the
 * app context path from PrincipalThreadLocal as the app. maxCompanyOnlineUser also sends the
 * CAS-TICKET cookie value, or null when the request carries no such cookie, so the service can tie
 * the check to this session's ticket.
 */
package com.mitenex.core.security.cas;

import com.mitenex.core.bean.DneBeanLocatorUtil;
import com.mitenex.core.security.auth.PrincipalThreadLocal;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

public class LicClient {

	public static int validApp() {
		LicAdviceService service = (LicAdviceService) DneBeanLocatorUtil
				.locate("licServiceRmi");
		return service.validApp(PrincipalThreadLocal.getAppContextPath());
	}

	public static int validCompanyApp(String company) {
		LicAdviceService service = (LicAdviceService) DneBeanLocatorUtil
				.locate("licServiceRmi");
		return service.validCompanyApp(PrincipalThreadLocal.getAppContextPath(),
				company);
	}

	public static int maxCompanyUser(String context,String company) {
		LicAdviceService service = (LicAdviceService) DneBeanLocatorUtil
				.locate("licServiceRmi");
		return service.maxCompanyUser(PrincipalThreadLocal.getAppContextPath(),company);
	}

	public static boolean maxCompanyOnlineUser(HttpServletRequest request, String company) {
		LicAdviceService service = (LicAdviceService) DneBeanLocatorUtil
				.locate("licServiceRmi");
		Cookie[] cs = request.getCookies();
		String tk = null;
		if (cs != null) {
			// As in CASClient.validateLogin, the last matching cookie is the one used.
			for (Cookie c : cs) {
				if (c.getName().equals(CASClient.CASTK)) {
					tk = c.getValue();
				}
			}
		}
		return service.maxCompanyOnlineUser(tk, PrincipalThreadLocal.getAppContextPath(), company);
	}
}
