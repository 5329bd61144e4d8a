/*
 * Wraps each action call so that, once the action returns, a localized success or failure notice
 * naming the operation is added to the action; any other result passes through unchanged.
 */
package com.mitenex.core.interceptor;

import com.opensymphony.xwork2.Action;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.ActionSupport;
import com.opensymphony.xwork2.interceptor.MethodFilterInterceptor;

/**
 * 根据执行结果为操作添加成功或失败提示
 *
 */
public class LoggerInterceptor extends MethodFilterInterceptor {

	private static final long serialVersionUID = 1L;

	@Override
	public String doIntercept(ActionInvocation invocation) throws Exception {
		String actionName = invocation.getProxy().getActionName();
		String methodName = invocation.getProxy().getMethod();
		ActionSupport action = (ActionSupport) invocation.getAction();
		String txtStr = actionName + "." + methodName;
		// The operation label is looked up before invoking, keyed as actionName.methodName, e.g.
		// user.save for action user and method save.
		String valStr = action.getText(txtStr);
		String result = invocation.invoke();
		String[] param = {valStr};
		if(null == result)return result;
		if(result.equals(Action.SUCCESS)){
			action.addActionMessage(action.getText("common.operation.param.success",param));
		}else if(result.equals(Action.ERROR)){
			action.addActionError(action.getText("common.operation.param.fail",param));
		}
	
		return result;
	}

}
