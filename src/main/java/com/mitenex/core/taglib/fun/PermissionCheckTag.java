/*
 * JSP tag that shows its body only when the current user holds a permission, checked by a remote
 * permission service. The user is the WEB_USER session attribute or, when that is absent, the
 * guest user key of the default company. The check sends the current company, user, resource name,
 * action id, scope, primary key and extra property, and its boolean result picks whether the body
 * is included or skipped.
 */
package com.mitenex.core.taglib.fun;

import com.mitenex.core.security.auth.PrincipalThreadLocal;
import com.mitenex.remote.PermissionServiceRemoteFactory;
import com.mitenex.remote.UserHttpInfo;

import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * 权限检查标签类
 * 
 */
public class PermissionCheckTag extends BodyTagSupport {
	private static final long serialVersionUID = 1L;

	private String resourceName;// 权限资源
	private String actionId;// 动作id
	private String primKey;// 主键
	private Integer scope;// 资源范围
	private String property;// 扩展属性

	public String getResourceName() {
		return resourceName;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public String getActionId() {
		return actionId;
	}

	public void setActionId(String actionId) {
		this.actionId = actionId;
	}

	public String getPrimKey() {
		return primKey;
	}

	public void setPrimKey(String primKey) {
		this.primKey = primKey;
	}

	public Integer getScope() {
		return scope;
	}

	public void setScope(Integer scope) {
		this.scope = scope;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	/**
	 * 检查权限是否通过函数实现
	 * 
	 * @return 返回1表示检查通过，返回0表示不通过
	 */
	public int doStartTag() {
		// 得到用户
		String userId = null;
		// A non-null attribute must be a UserHttpInfo, otherwise the cast fails.
		Object user = pageContext.getSession().getAttribute("WEB_USER");

		if (user == null) {
			userId = PermissionServiceRemoteFactory.getGuestUserKey(PrincipalThreadLocal.getDefaultCompany()).getStrResult();
		} else {
			userId = ((UserHttpInfo) user).getUserCode();
		}

		boolean hasPermission = false;

		// An unset scope becomes 1; the value is written back into the field, so it stays set if
		// the container reuses this tag instance.
		if (scope == null) {
			scope = 1;
		}

		if (scope == 1) {
			hasPermission = PermissionServiceRemoteFactory.hasUserPermission(PrincipalThreadLocal.getCompany(), userId,
					resourceName, actionId, scope, primKey, property).getBoolResult();
		} else {
			hasPermission = PermissionServiceRemoteFactory.hasUserPermission(PrincipalThreadLocal.getCompany(), userId,
					resourceName, actionId, scope, primKey, property).getBoolResult();
		}
		// EVAL_BODY_INCLUDE writes the body straight to the output; SKIP_BODY drops it.
		if (hasPermission)
			return EVAL_BODY_INCLUDE;
		else
			return SKIP_BODY;
	}

	public int doEndTag() {
		return EVAL_PAGE;
	}
}
