/*
 * Carries one menu node for transfer as XML through JAXB. Each value lives in a private field
 * marked @XmlElement, and every getter is marked @XmlTransient, so JAXB maps the fields and does
 * not map the getter/setter pairs a second time under the same element names. The TreeNodeInfo
 * overrides (getName, getParentCode, getLevel, getLeftNode, getRightNode, getCode) read those same
 * fields, so tree code sees exactly what was transferred. Setters only assign; nothing is checked
 * or defaulted.
 */
package com.mitenex.remote;

import com.mitenex.core.tree.TreeNodeInfo;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * 菜单 HttpInfo. Menu node sent over the wire: values travel through the annotated fields, and the
 * TreeNodeInfo overrides only expose those fields. MenuAccessInterceptor finds a menu by its action
 * name and reads its status and code.
 */
@XmlRootElement(name = "MenuHttpInfo")
public class MenuHttpInfo extends TreeNodeInfo {

	private static final long serialVersionUID = 1L;

	/**
	 * getCode also returns this field, so the menu code doubles as the tree node code; a menu
	 * without one has a null node code.
	 */
	@XmlElement(name = "menuCode")
	private String menuCode;// 菜单代码

	@XmlTransient
	public String getMenuCode() {
		return menuCode;
	}

	public void setMenuCode(String menuCode) {
		this.menuCode = menuCode;
	}

	@XmlElement(name = "companyCode")
	private String companyCode;// 公司代码

	@XmlTransient
	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	@XmlElement(name = "appCode")
	private String appCode;// 应用代码

	@XmlTransient
	public String getAppCode() {
		return appCode;
	}

	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}

	@XmlElement(name = "name")
	private String name;// 菜单名称

	@Override
	@XmlTransient
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@XmlElement(name = "description")
	private String description;// 描述

	@XmlTransient
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@XmlElement(name = "actionName")
	private String actionName;// 菜单地址: 应用路径/action

	@XmlTransient
	public String getActionName() {
		return actionName;
	}

	public void setActionName(String actionName) {
		this.actionName = actionName;
	}

	/**
	 * Boxed types: when the element is missing from the XML, status and hidden stay null rather
	 * than 0 or false.
	 */
	@XmlElement(name = "status")
	private Short status;// 状态

	@XmlTransient
	public Short getStatus() {
		return status;
	}

	public void setStatus(Short status) {
		this.status = status;
	}

	@XmlElement(name = "hidden")
	private Boolean hidden;// 是否隐藏

	@XmlTransient
	public Boolean getHidden() {
		return hidden;
	}

	public void setHidden(Boolean hidden) {
		this.hidden = hidden;
	}

	@XmlElement(name = "parentCode")
	private String parentCode;// 上级菜单代码

	@Override
	@XmlTransient
	public String getParentCode() {
		return parentCode;
	}

	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}

	@XmlElement(name = "level")
	private Integer level;// 层次

	@Override
	@XmlTransient
	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	/**
	 * leftnode and rightnode each have two getters, getLeftnode/getRightnode here and
	 * getLeftNode/getRightNode below, and both read the same field; setLeftnode and setRightnode
	 * are their only setters.
	 */
	@XmlElement(name = "leftnode")
	private Integer leftnode;

	@XmlTransient
	public Integer getLeftnode() {
		return leftnode;
	}

	public void setLeftnode(Integer leftnode) {
		this.leftnode = leftnode;
	}

	@XmlElement(name = "rightnode")
	private Integer rightnode;

	@XmlTransient
	public Integer getRightnode() {
		return rightnode;
	}

	public void setRightnode(Integer rightnode) {
		this.rightnode = rightnode;
	}

	@Override
	@XmlTransient
	public Integer getLeftNode() {
		return leftnode;
	}

	@Override
	@XmlTransient
	public Integer getRightNode() {
		return rightnode;
	}

	/**
	 * The tree node code is the menu code.
	 */
	@Override
	@XmlTransient
	public String getCode() {
		return menuCode;
	}

}
