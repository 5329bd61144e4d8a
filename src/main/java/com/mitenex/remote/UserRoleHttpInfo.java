/*
 * Carries one user-to-role link, made of a company code, a role code and a user code, across the
 * web-service boundary. Its XML root element is named UsersRolesHttpInfo, not after the class.
 * JAXB maps the fields directly, the getters are marked @XmlTransient, and all three fields start
 * null.
 */
package com.mitenex.remote;

import com.mitenex.core.http.BaseHttpInfo;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * 用户角色词典 HttpInfo.
 */

@XmlRootElement(name = "UsersRolesHttpInfo")
public class UserRoleHttpInfo extends BaseHttpInfo {

	private static final long serialVersionUID = 1L;

	@XmlElement(name = "companyCode")
	private String companyCode;// 公司代码

	@XmlElement(name = "roleCode")
	private String roleCode;// 角色代码

	@XmlElement(name = "userCode")
	private String userCode;// 用户代码

	/**
	 * JAXB needs this no-argument constructor to unmarshal the element.
	 */
	public UserRoleHttpInfo() {
		super();
	}

	@XmlTransient
	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	@XmlTransient
	public String getRoleCode() {
		return roleCode;
	}

	public void setRoleCode(String roleCode) {
		this.roleCode = roleCode;
	}

	@XmlTransient
	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

}
