/*
 * License checks keyed by app and company, called remotely by LicClient through the licServiceRmi
 * bean.
 */
package com.mitenex.core.security.cas;

public interface LicAdviceService {
	public int validApp(String app);
	public int validCompanyApp(String app,String company);
	public int maxCompanyUser(String app, String company);
	public boolean maxCompanyOnlineUser(String tk, String app, String company);
}
