/*
 * Key names st, msg and body shared by the HTTP service interfaces that extend it.
 */
package com.mitenex.core.http;

public interface BaseHttp {

	public static final String ST = "st";
	public static final String MSG = "msg";
	public static final String BODY = "body";

}
