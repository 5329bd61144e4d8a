/*
 * Creates a Hook instance on first use from the class named by the dl.hook.impl property and
 * caches it in a static field. If creation fails, the error is logged, null is returned, and the
 * next call tries again.
 */
package com.mitenex.core.documentlibrary.util;

import com.mitenex.core.log.Log;
import com.mitenex.core.log.LogFactoryUtil;
import com.mitenex.core.props.PropsUtil;

public class DLHookFactoryUtil {
	private static Log _log = LogFactoryUtil.getLog(DLHookFactoryUtil.class);
	
	private static Hook hook;
	
	private DLHookFactoryUtil(){
	}
	
	public static Hook getInstance()  {
		if(hook==null){
			try {
				// Requires an accessible no-argument constructor; any failure, including a missing
				// class or a failed cast, falls into the catch below.
				hook = (Hook) Class.forName(PropsUtil.get("dl.hook.impl")).newInstance();
			} catch (Exception e) {
				_log.error("Hook initialize failed : ",e);
			}
		}
		return hook;
	}
}
