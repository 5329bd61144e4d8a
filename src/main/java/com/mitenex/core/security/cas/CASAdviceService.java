package com.mitenex.core.security.cas;

/**
 * This is the remote ticket service, reached through the casServiceRmi bean. Every call passes the
 * ticket as tk, and CASClient supplies the app as the thread's context path.
 */
public interface CASAdviceService {
	/**
	 * 登录方法
	 * @param app 应用
	 * @param tk  TK
	 * @param companyCode 公司代码
	 * @return 用户代码
	 */
	public String adviceLogin(String sessionId,String app,String tk,String userId,String companyCode);
	/**
	 * 登出方法
	 * @param tk
	 * @return
	 */
	public String adviceLogout(String tk);
	/**
	 * session失效
	 * @param app 应用
	 * @param tk  TK
	 * @return 用户代码
	 */
	public String adviceSessionInvalide(String sessionId,String app,String tk);
	/***
	 * 校验方法
	 * @param app 应用
	 * @param tk  TK
	 * @return 用户代码
	 */
	public String validateLogin(String sessionId,String app,String tk);
	
	public String getDefaultCompanyId();

}
