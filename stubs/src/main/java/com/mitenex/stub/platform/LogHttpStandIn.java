// STAND-IN for the base platform server, which is not part of this project (see PlatformStandIn).
package com.mitenex.stub.platform;

import com.mitenex.core.http.DneHttpResponse;
import com.mitenex.remote.LogHttpInfo;
import com.mitenex.remote.LogServiceHttp;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * STAND-IN for the base platform server (not part of the project; see PlatformStandIn). The audit log.
 */
public class LogHttpStandIn implements LogServiceHttp {

	private final Map<String, LogHttpInfo> logs = new LinkedHashMap<String, LogHttpInfo>();

	private final StandInData data;

	LogHttpStandIn(StandInData data) {
		this.data = data;
	}

	public synchronized DneHttpResponse<LogHttpInfo> getLogByKey(String id) {
		LogHttpInfo l = id == null ? null : logs.get(id);
		return l == null ? StandInData.<LogHttpInfo> notFound("log", id) : StandInData.one(l);
	}

	public synchronized DneHttpResponse<LogHttpInfo> writeLog(String request, String result, String target,
			long consumeTime, String companyId) {
		LogHttpInfo l = new LogHttpInfo();
		l.setLogCode(data.code("LOG"));
		l.setRequest(request);
		l.setResult(result);
		l.setTarget(target);
		l.setConsumetime(consumeTime);
		l.setCompanyCode(companyId);
		l.setCreatedate(new Date());
		logs.put(l.getLogCode(), l);
		return StandInData.one(l);
	}
}
