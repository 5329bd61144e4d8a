/*
 * Gives static access to the log service. Both methods forward their arguments unchanged to a
 * LogServiceHttp client that is looked up by the bean name logServiceHttprc on first use and
 * reused afterwards.
 */
package com.mitenex.remote;

import com.mitenex.core.bean.DneBeanLocatorUtil;
import com.mitenex.core.http.DneHttpResponse;

public class LogServiceRemoteFactory {
	private static LogServiceHttp http = null;

	private static LogServiceHttp _getHttp() {
		// Runs only while the field is null, so a null from locate is looked up again on the next
		// call.
		if (null == http) {
			http = (LogServiceHttp) DneBeanLocatorUtil.locate("logServiceHttprc");
		}
		return http;
	}

	public static DneHttpResponse<LogHttpInfo> getLogByKey(String id) {
		return _getHttp().getLogByKey(id);
	}

	public static DneHttpResponse<LogHttpInfo> writeLog(String request, String result, String target,
			long consumeTime, String companyId) {
		return _getHttp().writeLog(request, result, target, consumeTime, companyId);
	}

}
