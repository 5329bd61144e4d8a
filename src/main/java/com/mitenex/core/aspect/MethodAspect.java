/*
 * Abstract hook base that classifies a method name as read or write by prefix match against lists
 * split from strings by StringUtil.split; subclasses supply the before and after processing.
 */
package com.mitenex.core.aspect;

import com.mitenex.core.util.StringUtil;

@Deprecated
public abstract class MethodAspect {

	private String[] readMethods;

	private String[] writeMethods;

	public abstract Object beforeProcess(Object obj, String methodName,
			Object[] args);

	public abstract Object afterProcess(Object obj, String methodName,
			Object[] args, Object result);

	public boolean containRead(String methodName) {
		// Matches by prefix, so an entry get matches getUser and getter; the matching setter must
		// be called first, since a null array throws here.
		for (String readMethod : readMethods) {
			if (methodName.startsWith(readMethod)) {
				return true;
			}
		}
		return false;
	}

	public boolean containWrite(String methodName) {
		for (String writeMethod : writeMethods) {
			if (methodName.startsWith(writeMethod)) {
				return true;
			}
		}
		return false;
	}

	public void setReadMethods(String readMethods) {
		this.readMethods = StringUtil.split(readMethods);
	}

	public void setWriteMethods(String writeMethods) {
		this.writeMethods = StringUtil.split(writeMethods);
	}
}
