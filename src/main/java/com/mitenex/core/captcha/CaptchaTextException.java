/*
 * Checked exception with no message or cause, thrown when a captcha check fails.
 */
package com.mitenex.core.captcha;

public class CaptchaTextException extends Exception
{
	private static final long serialVersionUID = 1L;

}
