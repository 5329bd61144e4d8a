/*
 * Holds one permission record as plain optional fields, bound to XML through JAXB. The record
 * groups resource fields with the codes and names of a role, an organization and a user. Fields
 * carry the @XmlElement names and getters are marked @XmlTransient, so only the fields are bound.
 * The class stores every value as given and checks none.
 */
package com.mitenex.remote;

import com.mitenex.core.http.BaseHttpInfo;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * The root tag is PermissionHttpInfo, so XML for a permission record uses that outer element name.
 */
@XmlRootElement(name = "PermissionHttpInfo")
public class PermissionHttpInfo extends BaseHttpInfo {

	/**
	 * @see java.io.Serializable
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The three scope values 1, 2 and 3 are int constants, while resourceScop is an Integer;
	 * nothing in the class restricts resourceScop to them.
	 */
	public final static int SCOP_ALL = 1;
	public final static int SCOP_PROPERTY = 2;
	public final static int SCOP_ATOM = 3;

	/**
	 * Every element here is optional; JAXB leaves a null field out of the XML it writes.
	 */
	@XmlElement(name = "companyCode")
	private String companyCode;

	@XmlElement(name = "resourceCode")
	private String resourceCode;

	@XmlElement(name = "resourceName")
	private String resourceName;

	@XmlElement(name = "resourceProperty")
	private String resourceProperty;

	@XmlElement(name = "resourcePrimkey")
	private String resourcePrimkey;

	/**
	 * Comparing resourceScop with an int constant such as SCOP_ALL unboxes it, which throws
	 * NullPointerException when the field is null.
	 */
	@XmlElement(name = "resourceScop")
	private Integer resourceScop;

	@XmlElement(name = "permissionCode")
	private String permissionCode;

	@XmlElement(name = "actionid")
	private String actionid;

	/**
	 * Each code field has a matching name field, but the two are stored separately and nothing
	 * keeps a name in step with its code.
	 */
	@XmlElement(name = "roleCode")
	private String roleCode;

	@XmlElement(name = "roleName")
	private String roleName;

	@XmlElement(name = "orgCode")
	private String orgCode;

	@XmlElement(name = "orgName")
	private String orgName;

	@XmlElement(name = "userCode")
	private String userCode;

	@XmlElement(name = "userName")
	private String userName;

	/*--------------Constructors-------------*/
	public PermissionHttpInfo() {
	}

	/*---------------Body-------------*/

	@XmlTransient
	public String getResourceCode() {
		return resourceCode;
	}

	public void setResourceCode(String resourceCode) {
		this.resourceCode = resourceCode;
	}

	@XmlTransient
	public String getActionid() {
		return actionid;
	}

	public void setActionid(String actionid) {
		this.actionid = actionid;
	}

	@XmlTransient
	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	@XmlTransient
	public String getResourceName() {
		return resourceName;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	@XmlTransient
	public String getResourceProperty() {
		return resourceProperty;
	}

	public void setResourceProperty(String resourceProperty) {
		this.resourceProperty = resourceProperty;
	}

	@XmlTransient
	public String getResourcePrimkey() {
		return resourcePrimkey;
	}

	public void setResourcePrimkey(String resourcePrimkey) {
		this.resourcePrimkey = resourcePrimkey;
	}

	@XmlTransient
	public Integer getResourceScop() {
		return resourceScop;
	}

	public void setResourceScop(Integer resourceScop) {
		this.resourceScop = resourceScop;
	}

	@XmlTransient
	public String getRoleCode() {
		return roleCode;
	}

	public void setRoleCode(String roleCode) {
		this.roleCode = roleCode;
	}

	@XmlTransient
	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	@XmlTransient
	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	@XmlTransient
	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	@XmlTransient
	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	@XmlTransient
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	@XmlTransient
	public String getPermissionCode() {
		return permissionCode;
	}

	public void setPermissionCode(String permissionCode) {
		this.permissionCode = permissionCode;
	}
}
