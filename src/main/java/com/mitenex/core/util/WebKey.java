/*
 * String constants whose values each equal their own names.
 */
package com.mitenex.core.util;

public interface WebKey {

	/**
	 *	用户信息
	 */
	public static final String WEB_USER = "WEB_USER";
	
	/**
	 * 手机端登陆用户信息
	 */
	public static final String MOBILE_USER = "MOBILE_USER";
	
	/**
	 * 手机端设备ID
	 */
	public static final String DEVICE_ID = "DEVICE_ID";

	/**
	 * 页面信息
	 */
	public static final String WEB_PAGEINFO = "WEB_PAGEINFO";

	/**
	 * 菜单信息
	 */
	public static final String CURRENT_MENU = "CURRENT_MENU";

	/**
	 * Captcha验证码计数
	 */
	public static final String CAPTCHA_COUNT = "CAPTCHA_COUNT";

	/**
	 * Captcha验证码文本
	 */
	public static final String CAPTCHA_TEXT = "CAPTCHA_TEXT";
	
	/**
	 * 当前URI
	 */
	public static final String	CURRENT_URI	= "CURRENT_URI";
	
	/**
	 * 重定向URI
	 */
	public static final String	REDIRECT_URI	= "REDIRECT_URI";

	/**
	 * 当前公司
	 */
	public static final String	CURRENT_COMPANY	= "CURRENT_COMPANY";

	/**
	 * Keys for info, error and warning messages, which follow the same name-equals-value rule.
	 */
	public static final String	WEB_MSG_INFO	= "WEB_MSG_INFO";
	public static final String	WEB_MSG_ERROR	= "WEB_MSG_ERROR";
	public static final String	WEB_MSG_WARN	= "WEB_MSG_WARN";
}
