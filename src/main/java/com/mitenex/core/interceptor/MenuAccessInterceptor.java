/*
 * Decides whether the current action may run by resolving it to a menu through the remote menu
 * service. It then checks, in order, the configured pass-through action names, super-admin status
 * and a VIEW permission on that menu. Allowed requests store the resolved menu in the session as
 * CURRENT_MENU, except during a company switch, before invoking the action; denied ones return
 * access_error. The user comes from the WEB_USER session attribute and the company from
 * PrincipalThreadLocal.
 */
package com.mitenex.core.interceptor;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.AbstractInterceptor;
import com.mitenex.core.log.Log;
import com.mitenex.core.log.LogFactoryUtil;
import com.mitenex.core.props.PropsValues;
import com.mitenex.core.security.auth.PrincipalThreadLocal;
import com.mitenex.remote.MenuHttpInfo;
import com.mitenex.remote.MenuServiceRemoteFactory;
import com.mitenex.remote.PermissionHttpInfo;
import com.mitenex.remote.PermissionServiceRemoteFactory;
import com.mitenex.remote.UserHttpInfo;

import java.util.Arrays;

/**
 * 判断用户是否有权限访问当前菜单
 *
 */
@SuppressWarnings("unchecked")
public class MenuAccessInterceptor extends AbstractInterceptor {

  private static final long serialVersionUID = 1L;

  private static final String ACCESS_ERROR = "access_error";

  private static final Log _log = LogFactoryUtil.getLog(MenuAccessInterceptor.class);

  private static String[] passActions = null;

  @Override
  public String intercept(ActionInvocation invocation) throws Exception {
    String actionName = invocation.getProxy().getActionName();
    String nameSpace = invocation.getProxy().getNamespace();
    StringBuffer action = new StringBuffer();
    // Builds the lookup path: namespace /sys with action User gives sys/User.action, while the
    // root namespace gives just User.action.
    if(!"/".equals(nameSpace)){
      action.append(nameSpace.substring(1));
      action.append("/");
    }
    action.append(actionName);
    action.append(".action");

    MenuHttpInfo menu = MenuServiceRemoteFactory.getMenuByActionName(PrincipalThreadLocal.getCompany(), PrincipalThreadLocal.getAppContextPath()+"/"+action.toString()).getHttpInfo();

    String methodName = invocation.getProxy().getMethod();
    if(menu == null){
      // If the plain action matches no menu, the lookup is retried with the method in bang form,
      // e.g. sys/User!list.action.
      String url = action.toString().replace(".action", "!"+methodName+".action");
      menu = MenuServiceRemoteFactory.getMenuByActionName(PrincipalThreadLocal.getCompany(), PrincipalThreadLocal.getAppContextPath()+"/"+url).getHttpInfo();
    }
    
    boolean changeCompany = Boolean.FALSE;
    // While switching company, every allowed branch leaves the session CURRENT_MENU as it is.
    if("CompanyMgt.action".equals(action.toString()) && "change".equals(methodName)){
      changeCompany = Boolean.TRUE;
    }    

    ActionContext ctx = invocation.getInvocationContext();

    // binarySearch relies on the sorted array from getPassActions; pass-through actions skip the
    // menu and permission checks and run even when no menu was found.
    if (Arrays.binarySearch(getPassActions(), actionName) > -1) {
      if(changeCompany == Boolean.FALSE)
        ctx.getSession().put("CURRENT_MENU", menu);
      return invocation.invoke();
    }

    if (menu == null) {
      return ACCESS_ERROR;
    }
    
    UserHttpInfo user = (UserHttpInfo) ctx.getSession().get("WEB_USER");

    if ( PermissionServiceRemoteFactory.isSuperAdmin(PrincipalThreadLocal.getCompany(), user.getUserCode()).getBoolResult() ) { 
      if(changeCompany == Boolean.FALSE)
        ctx.getSession().put("CURRENT_MENU", menu);
      return invocation.invoke();
    }

    // A menu with status 1 falls through to the final denial; any other status requires VIEW
    // permission on the menu code.
    if (menu != null && menu.getStatus()!= 1 ) {
      boolean valid = PermissionServiceRemoteFactory.hasUserPermission(PrincipalThreadLocal.getCompany(), user.getUserCode(), "com.mitenex.platform.menu.pojo.MenuInfo","VIEW",PermissionHttpInfo.SCOP_ATOM,menu.getMenuCode(),null).getBoolResult();
      if (!valid) {
        _log.warn("MenuAccessInterceptor invalid, user:" + user.getLoginname() + " actionName: " +action.toString());
        return ACCESS_ERROR;
      }
      if(changeCompany == Boolean.FALSE)
        ctx.getSession().put("CURRENT_MENU", menu);
      return invocation.invoke();
    }

    _log.warn("MenuAccessInterceptor invalid actionName: " + actionName);
    return ACCESS_ERROR;
  }

  /**
   * Sorts the configured names once, in place, on first use; synchronized so concurrent first
   * requests never sort together.
   */
  private static synchronized String[] getPassActions() {
    if (passActions == null) {
      passActions = PropsValues.PASS_ACTION_NAMES;
      Arrays.sort(passActions);
    }
    return passActions;
  }
}
