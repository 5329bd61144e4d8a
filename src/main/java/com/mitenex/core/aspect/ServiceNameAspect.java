/*
 * Flags on the current thread whether the advised method is a read method, by matching its name
 * prefix against the configured read-method names, then runs it. The flag is reset to false first
 * so an earlier call's value does not carry over, and matching happens only when read/write
 * separation or caching is enabled.
 */
package com.mitenex.core.aspect;

import com.mitenex.core.props.PropsValues;
import com.mitenex.core.security.auth.PrincipalThreadLocal;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

public class ServiceNameAspect {
	
	private final String[] readMethods = PropsValues.DATA_SOURCE_READ_METHOD_NAMES;
	
	public Object process(ProceedingJoinPoint pjp) throws Throwable {
		PrincipalThreadLocal.setServiceReadMethod(false);
		if(PropsValues.DATA_SOURCE_READ_WRITE_SEPARATE || PropsValues.CACHE_ENABLED){
			MethodSignature signature = (MethodSignature) pjp.getSignature();
	        String methodName = signature.getName();
	        if(readMethods != null){
		        for(String readMethod:readMethods){
		            if(methodName.startsWith(readMethod)){
		            	PrincipalThreadLocal.setServiceReadMethod(true);
		            	break;
		            }
		        }
	        }
		}
        return pjp.proceed();
		
	}
}
