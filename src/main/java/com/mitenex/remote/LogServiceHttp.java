/*
 * Declares the JAX-WS operations of the log service: fetch one entry by key, or write one; both
 * wrap LogHttpInfo in a DneHttpResponse.
 */
package com.mitenex.remote;

import com.mitenex.core.http.BaseHttp;
import com.mitenex.core.http.DneHttpResponse;

import javax.jws.WebMethod;
import javax.jws.WebService;

@WebService
public interface LogServiceHttp extends BaseHttp {
	@WebMethod
	public DneHttpResponse<LogHttpInfo> getLogByKey(String id);
	@WebMethod
	public DneHttpResponse<LogHttpInfo> writeLog(String request, String result, String target, long consumeTime, String companyId);

}
