/*
 * Guards actions with a session login check. A WEB_USER session attribute lets the action run.
 * Otherwise, methods prefixed with ajax get a JSON error written straight to the response, and all
 * other methods are sent to the login result with the requested URL remembered.
 */
package com.mitenex.core.interceptor;

import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.ActionSupport;
import com.opensymphony.xwork2.interceptor.AbstractInterceptor;
import com.mitenex.core.util.Validator;
import com.mitenex.remote.UserHttpInfo;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.sf.json.JSONObject;

import org.apache.struts2.ServletActionContext;

/**
 * 若用户没有登陆则跳转到登录页面，ajax请求则返回JSON错误信息
 * 
 */
public class LoginInterceptor extends AbstractInterceptor {

  private static final long serialVersionUID = 1L;

  public String intercept(ActionInvocation invocation) throws Exception {
    HttpServletRequest request = ServletActionContext.getRequest();
    HttpSession session = request.getSession();
    UserHttpInfo user = (UserHttpInfo) session.getAttribute("WEB_USER");
    ActionSupport action = (ActionSupport) invocation.getAction();
    if (user != null) {
      return invocation.invoke();
    }
    
    String method = invocation.getProxy().getMethod();
    // Methods whose name starts with ajax are treated as asynchronous calls, so a JSON body
    // replaces a page result; the same status and text are written under two different key styles.
    if(Validator.isNotNull(method) && method.startsWith("ajax")){
      HttpServletResponse response = ServletActionContext.getResponse(); 
      response.setContentType("text/html;charset=utf-8");
      
      JSONObject result = new JSONObject();
      result.put("st", "-2");
      result.put("Result", "ERROR");
      result.put("msg", action.getText("you.have.not.logined"));
      result.put("Message", action.getText("you.have.not.logined"));
      
      response.getWriter().write(result.toString());
      // Returning null after writing the response means Struts renders no result.
      return null;
    }else{
      action.addActionError(action.getText("you.have.not.logined"));
      // The full request URL, not just the path, is stored under REDIRECT_URI in the session.
      request.getSession().setAttribute("REDIRECT_URI", request.getRequestURL());
      return "login";
    }
  }

}
