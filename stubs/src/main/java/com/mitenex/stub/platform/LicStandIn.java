// STAND-IN for the base platform server, which is not part of this project (see PlatformStandIn).
package com.mitenex.stub.platform;

import com.mitenex.core.security.cas.LicAdviceService;

/**
 * STAND-IN for the base platform server (not part of the project; see PlatformStandIn). The licence service
 * ALWAYS refuses: no application is approved (-3), no company may have users, and the online-user
 * check fails. Nothing switches it on.
 */
public class LicStandIn implements LicAdviceService {

	public int validApp(String app) {
		return -3;
	}

	public int validCompanyApp(String app, String company) {
		return -3;
	}

	public int maxCompanyUser(String app, String company) {
		return 0;
	}

	public boolean maxCompanyOnlineUser(String tk, String app, String company) {
		return false;
	}
}
