/*
 * Carries one organisation as the JAXB root element OrgHttpInfo and also serves as a tree node.
 * Its TreeNodeInfo getters return its own fields, so the code, name, parent code, level and left
 * and right node values the tree reads are exactly the values that came over the wire.
 */
package com.mitenex.remote;

import com.mitenex.core.tree.TreeNodeInfo;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * 组织 HttpInfo. Organisation node sent over the wire: values travel through the annotated fields,
 * and the TreeNodeInfo overrides only expose those fields.
 */
@XmlRootElement(name = "OrgHttpInfo")
public class OrgHttpInfo extends TreeNodeInfo {

	private static final long serialVersionUID = 1L;

	/**
	 * XML is bound through the annotated fields only; the XmlTransient getters keep JAXB from
	 * binding each property again through its accessor.
	 */
	@XmlElement(name = "orgCode")
	private String orgCode;// 组织代码

	@XmlTransient
	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	/**
	 * A separate number from orgCode; getCode returns orgCode, never this.
	 */
	@XmlElement(name = "orgNo")
	private String orgNo;// 组织编号

	@XmlTransient
	public String getOrgNo() {
		return orgNo;
	}

	public void setOrgNo(String orgNo) {
		this.orgNo = orgNo;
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

	@XmlElement(name = "name")
	private String name;// 组织名称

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

	@XmlElement(name = "parentCode")
	private String parentCode;// 上级组织代码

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
	 * Lowercase-n property that travels in XML; getLeftNode exposes the same field to the tree.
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

	/**
	 * TreeNodeInfo view of leftnode. It has no storage of its own.
	 */
	@Override
	@XmlTransient
	public Integer getLeftNode() {
		return leftnode;
	}

	/**
	 * Like getLeftNode, this returns the rightnode field, so setRightnode changes what the tree
	 * sees.
	 */
	@Override
	@XmlTransient
	public Integer getRightNode() {
		return rightnode;
	}

	/**
	 * The tree node code is the org code.
	 */
	@Override
	@XmlTransient
	public String getCode() {
		return orgCode;
	}

}
