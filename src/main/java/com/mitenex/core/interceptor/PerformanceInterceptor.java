/*
 * Runs the action under a stopwatch, then copies error, warning and info messages kept in the
 * session onto the action. It also flags, as request attributes, whether errors or messages exist.
 * An exception from the action or from this post-processing is logged and turned into the
 * sys_error result. When audit logging is enabled, the result, the action.method name, the elapsed
 * milliseconds and the company go to the remote log service.
 */
package com.mitenex.core.interceptor;

import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.ActionSupport;
import com.opensymphony.xwork2.interceptor.AbstractInterceptor;
import com.mitenex.core.log.Log;
import com.mitenex.core.log.LogFactoryUtil;
import com.mitenex.core.props.PropsValues;
import com.mitenex.core.security.auth.PrincipalThreadLocal;
import com.mitenex.core.util.Validator;
import com.mitenex.remote.LogServiceRemoteFactory;
import com.mitenex.remote.UserHttpInfo;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.time.StopWatch;
import org.apache.struts2.ServletActionContext;

/**
 * 该Interceptor实现的功能为：
 * 1.执行action并返回执行结果
 * 2.统计action执行时间以及打印时间到日志或数据库
 * 3.异常捕捉并打印到日志
 * 4.将会话中的错误、警告及信息内容设置到action中
 *
 */
public class PerformanceInterceptor extends AbstractInterceptor {

  private static final long serialVersionUID = 1L;

  private static final Log _log = LogFactoryUtil.getLog(PerformanceInterceptor.class);

  private static final String SYS_ERROR = "sys_error";

  @SuppressWarnings("unchecked")
  @Override
  public String intercept(ActionInvocation invocation) throws Exception{
    String actionName = invocation.getProxy().getActionName();
    String methodName = invocation.getProxy().getMethod();
    
    StopWatch watch = new StopWatch();
    watch.start();
    String result = null;
    try {
      // Before the action runs, the previously recorded CURRENT_URI becomes REDIRECT_URI, so the
      // action sees the last non-ajax page as its redirect target.
      invocation.getInvocationContext().getSession().put("REDIRECT_URI", invocation.getInvocationContext().getSession().get("CURRENT_URI"));
      
      result = invocation.invoke();
      
      //保存错误及参数消息
      HttpServletRequest request = ServletActionContext.getRequest();
      ActionSupport action = (ActionSupport)invocation.getAction();
      
      // Warnings are added as action errors rather than messages; only info entries become action
      // messages.
      List<String> msg = (List<String>)request.getSession().getAttribute("WEB_MSG_ERROR");
      if(Validator.isNotNull(msg) && msg.size() > 0){
        for (String s : msg) {
          action.addActionError(s);
        }
      }
      
      //添加警告消息到错误消息内
      msg = (List<String>)request.getSession().getAttribute("WEB_MSG_WARN");
      if(Validator.isNotNull(msg) && msg.size() > 0){
        for (String s : msg) {
          action.addActionError(s);
        }
      }
      
      msg = (List<String>)request.getSession().getAttribute("WEB_MSG_INFO");
      if(Validator.isNotNull(msg) && msg.size() > 0){
        for (String s : msg) {
          action.addActionMessage(s);
        }
      }
      
      request.setAttribute("ACTION_ERROR", action.hasActionErrors());
      request.setAttribute("ACTION_MESSAGE", action.hasActionMessages());
      
      String currentURI = request.getRequestURI();
      
      //防止跳转到ajax调用
      if(!methodName.startsWith("ajax")){
        invocation.getInvocationContext().getSession().put("CURRENT_URI", currentURI);
      }
    } catch (Exception e) {
      _log.error("Execute " + actionName + "->" + methodName + " error:", e);
      result = SYS_ERROR;
    }
    // Stopping after the catch means the measured time covers failed runs too.
    watch.stop();
    
    if(PropsValues.AUDIT_LOG_ENABLED) {
      //记录操作日志
      invocation.getAction();
      String operator = "";
      // operator starts empty, so this branch always runs: the logged-in user's login name is
      // used, else the client's remote address.
      if (Validator.isNull(operator)) {
        UserHttpInfo user = (UserHttpInfo) ServletActionContext.getRequest().getSession().getAttribute("WEB_USER");
        if(Validator.isNotNull(user)){
          operator = user.getLoginname();
        }else{
          operator = ServletActionContext.getRequest().getRemoteAddr();
        }
      }
      LogServiceRemoteFactory.writeLog(operator, result, actionName + "." + methodName, watch.getTime(), PrincipalThreadLocal.getCompany());
    }
    return result;
  }

}
