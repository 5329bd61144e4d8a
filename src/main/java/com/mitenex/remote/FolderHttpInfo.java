/*
 * Carries a folder's data as a JAXB-bound bean with root element FolderHttpInfo, and also serves
 * as a tree node by extending TreeNodeInfo. Values are held in @XmlElement-annotated private
 * fields whose getters are @XmlTransient, so JAXB maps each value once, through its field. Several
 * getters override TreeNodeInfo methods. getLeftNode, getRightNode and getCode expose leftnode,
 * rightnode and folderCode under the names the tree code calls, so tree operations and the XML
 * payload read the same fields.
 */
package com.mitenex.remote;

import com.mitenex.core.tree.TreeNodeInfo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement(name = "FolderHttpInfo")
public class FolderHttpInfo extends TreeNodeInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * TYPE_SYS and TYPE_CUS hold the Short values 0 and 1 that the type field can be compared
	 * against; compare them with equals, since both sides are Short objects.
	 */
	public final static Short TYPE_SYS = 0;

	public final static Short TYPE_CUS = 1;

	@XmlElement(name = "folderCode")
	private java.lang.String folderCode;

	@XmlTransient
	public java.lang.String getFolderCode() {
		return folderCode;
	}

	public void setFolderCode(java.lang.String folderCode) {
		this.folderCode = folderCode;
	}

	@XmlElement(name = "bakint1")
	private java.lang.Integer bakint1;

	@XmlTransient
	public java.lang.Integer getBakint1() {
		return bakint1;
	}

	public void setBakint1(java.lang.Integer bakint1) {
		this.bakint1 = bakint1;
	}

	/**
	 * leftnode has two getters that both return this same field: getLeftnode, the JavaBean form
	 * paired with setLeftnode, and getLeftNode at the end of the class, which overrides the
	 * tree-node contract.
	 */
	@XmlElement(name = "leftnode")
	private java.lang.Integer leftnode;

	@XmlTransient
	public Integer getLeftnode() {
		return leftnode;
	}

	public void setLeftnode(Integer leftnode) {
		this.leftnode = leftnode;
	}

	@XmlElement(name = "bakint2")
	private java.lang.Integer bakint2;

	@XmlTransient
	public java.lang.Integer getBakint2() {
		return bakint2;
	}

	public void setBakint2(java.lang.Integer bakint2) {
		this.bakint2 = bakint2;
	}

	@XmlElement(name = "name")
	private java.lang.String name;

	/**
	 * Overrides the TreeNodeInfo getter while staying transient for JAXB, so the name reaches XML
	 * only through the field.
	 */
	@Override
	@XmlTransient
	public java.lang.String getName() {
		return name;
	}

	public void setName(java.lang.String name) {
		this.name = name;
	}

	@XmlElement(name = "description")
	private java.lang.String description;

	@XmlTransient
	public java.lang.String getDescription() {
		return description;
	}

	public void setDescription(java.lang.String description) {
		this.description = description;
	}

	@XmlElement(name = "createBy")
	private java.lang.String createBy;

	@XmlTransient
	public java.lang.String getCreateBy() {
		return createBy;
	}

	public void setCreateBy(java.lang.String createBy) {
		this.createBy = createBy;
	}

	@XmlElement(name = "level")
	private java.lang.Integer level;

	/**
	 * level is overridden for the tree in the same way; as a boxed Integer, it gives tree code
	 * null when no level was set.
	 */
	@Override
	@XmlTransient
	public java.lang.Integer getLevel() {
		return level;
	}

	public void setLevel(java.lang.Integer level) {
		this.level = level;
	}

	@XmlElement(name = "priorty")
	private java.lang.Integer priorty;

	@XmlTransient
	public java.lang.Integer getPriorty() {
		return priorty;
	}

	public void setPriorty(java.lang.Integer priorty) {
		this.priorty = priorty;
	}

	@XmlElement(name = "createdate")
	private java.util.Date createdate;

	@XmlTransient
	public java.util.Date getCreatedate() {
		return createdate;
	}

	public void setCreatedate(java.util.Date createdate) {
		this.createdate = createdate;
	}

	/**
	 * Tree code reads rightnode through getRightNode below, which returns the same field as this
	 * getter.
	 */
	@XmlElement(name = "rightnode")
	private java.lang.Integer rightnode;

	@XmlTransient
	public java.lang.Integer getRightnode() {
		return rightnode;
	}

	public void setRightnode(java.lang.Integer rightnode) {
		this.rightnode = rightnode;
	}

	@XmlElement(name = "parentCode")
	private java.lang.String parentCode;

	/**
	 * The parent link seen by tree code is parentCode, a string code rather than an object
	 * reference.
	 */
	@Override
	@XmlTransient
	public java.lang.String getParentCode() {
		return parentCode;
	}

	public void setParentCode(java.lang.String parentCode) {
		this.parentCode = parentCode;
	}

	@XmlElement(name = "bakstr3")
	private java.lang.String bakstr3;

	@XmlTransient
	public java.lang.String getBakstr3() {
		return bakstr3;
	}

	public void setBakstr3(java.lang.String bakstr3) {
		this.bakstr3 = bakstr3;
	}

	@XmlElement(name = "bakstr2")
	private java.lang.String bakstr2;

	@XmlTransient
	public java.lang.String getBakstr2() {
		return bakstr2;
	}

	public void setBakstr2(java.lang.String bakstr2) {
		this.bakstr2 = bakstr2;
	}

	@XmlElement(name = "bakstr1")
	private java.lang.String bakstr1;

	@XmlTransient
	public java.lang.String getBakstr1() {
		return bakstr1;
	}

	public void setBakstr1(java.lang.String bakstr1) {
		this.bakstr1 = bakstr1;
	}

	@XmlElement(name = "modifydate")
	private java.util.Date modifydate;

	@XmlTransient
	public java.util.Date getModifydate() {
		return modifydate;
	}

	public void setModifydate(java.util.Date modifydate) {
		this.modifydate = modifydate;
	}

	@XmlElement(name = "companyCode")
	private java.lang.String companyCode;

	@XmlTransient
	public java.lang.String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(java.lang.String companyCode) {
		this.companyCode = companyCode;
	}

	/**
	 * type is a Short to match TYPE_SYS and TYPE_CUS, but nothing here restricts it to those two
	 * values.
	 */
	@XmlElement(name = "type")
	private java.lang.Short type;

	@XmlTransient
	public java.lang.Short getType() {
		return type;
	}

	public void setType(java.lang.Short type) {
		this.type = type;
	}

	@XmlElement(name = "bakint3")
	private java.lang.Integer bakint3;

	@XmlTransient
	public java.lang.Integer getBakint3() {
		return bakint3;
	}

	public void setBakint3(java.lang.Integer bakint3) {
		this.bakint3 = bakint3;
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
	 * The tree-node code is folderCode itself, so setting folderCode also changes what getCode
	 * returns.
	 */
	@Override
	@XmlTransient
	public String getCode() {
		return folderCode;
	}

}
