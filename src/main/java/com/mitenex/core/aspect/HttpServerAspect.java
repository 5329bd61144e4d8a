/*
 * Around advice for HTTP service calls: it runs the target, stamps server time, timestamp and
 * instance id onto any error carried by a returned DneHttpResponse, and turns a thrown exception
 * into a DneHttpResponse with category SYS and error code -1. Calls that return normally are timed
 * with a StopWatch and, when audit logging is enabled, written to the remote log service with
 * class and method name, result and elapsed time.
 */
package com.mitenex.core.aspect;

import com.mitenex.core.http.BaseHttpInfo;
import com.mitenex.core.http.DneHttpError;
import com.mitenex.core.http.DneHttpResponse;
import com.mitenex.core.log.Log;
import com.mitenex.core.log.LogFactoryUtil;
import com.mitenex.core.props.PropsUtil;
import com.mitenex.core.props.PropsValues;
import com.mitenex.core.security.auth.PrincipalThreadLocal;
import com.mitenex.remote.LogServiceRemoteFactory;

import java.util.Date;

import org.apache.commons.lang.time.StopWatch;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

public class HttpServerAspect {
	
	private static Log _log = LogFactoryUtil.getLog(HttpServerAspect.class);
	
	public Object process(ProceedingJoinPoint pjp) throws Throwable {
		Object obj = null;
		MethodSignature signature = (MethodSignature) pjp.getSignature();
		String methodName = signature.getName();
		String httpName = pjp.getTarget().getClass().getName();
		// Calls on this class run the target without the audit log below.
		if(httpName.equals("com.mitenex.platform.log.http.imp.LogServiceHttpImp")){
			return pjp.proceed();
		}
		String result = "success";
		StopWatch watch = new StopWatch();
		watch.start();
		try{
			// Only Exception is caught; an Error or other Throwable from the target propagates
			// unchanged.
			obj = pjp.proceed();
			if(obj instanceof DneHttpResponse<?>){
				DneHttpResponse<?> response = (DneHttpResponse<?>)obj;
				// Errors returned normally by the target get the same stamps as those built from
				// exceptions below, so clients see one error shape.
				if(response.getError() != null){
					DneHttpError error = response.getError();
					error.setServerTime(new Date().toString());
					error.setTimestamp(System.currentTimeMillis());
					error.setInstance(PropsUtil.get("instance.id"));
				}
			}
		}catch(Exception e){
			_log.error(httpName + " -> " + methodName + " -> error:", e);
			result = "error";
			// The failure becomes a normal response; the stack trace stays in the server log.
			DneHttpResponse<BaseHttpInfo> response = new DneHttpResponse<BaseHttpInfo>();
			DneHttpError error = new DneHttpError();
			error.setCategory("SYS");
			error.setErrorCode("-1");
			error.setErrorMsg(e.getMessage());
			error.setServerTime(new Date().toString());
			error.setTimestamp(System.currentTimeMillis());
			error.setInstance(PropsUtil.get("instance.id"));
			response.setError(error);
			return response;
		}
		watch.stop();
		if(PropsValues.AUDIT_LOG_ENABLED){
			LogServiceRemoteFactory.writeLog("Web Service", result, httpName + "." + methodName
					, watch.getTime(),PrincipalThreadLocal.getCompany());
		}
		return obj;
	}

}
