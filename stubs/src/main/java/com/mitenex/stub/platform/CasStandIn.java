// STAND-IN for the base platform server, which is not part of this project (see PlatformStandIn).
package com.mitenex.stub.platform;

import com.mitenex.core.security.cas.CASAdviceService;

import java.util.HashMap;
import java.util.Map;

/**
 * STAND-IN for the base platform server (not part of the project; see PlatformStandIn). Single sign-on, plain:
 * a ticket handed to adviceLogin names its user until adviceLogout or adviceSessionInvalide ends it;
 * validateLogin answers the ticket's user, or null for a ticket it does not know.
 */
public class CasStandIn implements CASAdviceService {

	/** ticket -> user code */
	private final Map<String, String> tickets = new HashMap<String, String>();

	private final StandInData data;

	CasStandIn(StandInData data) {
		this.data = data;
	}

	public synchronized String adviceLogin(String sessionId, String app, String tk, String userId, String companyCode) {
		tickets.put(tk, userId);
		return userId;
	}

	public synchronized String adviceLogout(String tk) {
		return tickets.remove(tk);
	}

	public synchronized String adviceSessionInvalide(String sessionId, String app, String tk) {
		return tickets.remove(tk);
	}

	public synchronized String validateLogin(String sessionId, String app, String tk) {
		return tickets.get(tk);
	}

	public String getDefaultCompanyId() {
		return data.defaultCompany();
	}
}
