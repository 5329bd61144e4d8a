/*
 * Carries a file entry's data as a JAXB-bound bean whose root element is FileentryHttpInfo, used
 * as the payload type of the file entry web service calls. Each value lives in a private field
 * annotated with @XmlElement, and the public getter for it is marked @XmlTransient. JAXB therefore
 * reads and writes the value only through the field and does not also map the getter/setter pair
 * as a second property of the same name. All fields are boxed types, so any of them can be null,
 * and a null value is left out of the marshalled XML.
 */
package com.mitenex.remote;

import com.mitenex.core.http.BaseHttpInfo;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Marshalled documents start with a FileentryHttpInfo element, so changing this name changes what
 * both ends of the service must exchange.
 */
@XmlRootElement(name = "FileentryHttpInfo")
public class FileentryHttpInfo extends BaseHttpInfo {

	private static final long serialVersionUID = 1L;

	/**
	 * Element names repeat the field names exactly, including spellings like priorty. Renaming a
	 * field therefore does not rename its XML element, and editing an element name breaks peers
	 * that expect the old one.
	 */
	@XmlElement(name = "fileCode")
	private java.lang.String fileCode;

	/**
	 * Marked transient so JAXB ignores this accessor pair and the annotated field above is the
	 * single mapping for fileCode; every other getter in this class follows the same pattern.
	 */
	@XmlTransient
	public java.lang.String getFileCode() {
		return fileCode;
	}

	public void setFileCode(java.lang.String fileCode) {
		this.fileCode = fileCode;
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

	/**
	 * Boxed Long, so an absent size stays null rather than defaulting to 0.
	 */
	@XmlElement(name = "size")
	private java.lang.Long size;

	@XmlTransient
	public java.lang.Long getSize() {
		return size;
	}

	public void setSize(java.lang.Long size) {
		this.size = size;
	}

	@XmlElement(name = "userCode")
	private java.lang.String userCode;

	@XmlTransient
	public java.lang.String getUserCode() {
		return userCode;
	}

	public void setUserCode(java.lang.String userCode) {
		this.userCode = userCode;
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

	/**
	 * Dates are bound as java.util.Date, which JAXB writes as an xsd:dateTime value.
	 */
	@XmlElement(name = "createdate")
	private java.util.Date createdate;

	@XmlTransient
	public java.util.Date getCreatedate() {
		return createdate;
	}

	public void setCreatedate(java.util.Date createdate) {
		this.createdate = createdate;
	}

	@XmlElement(name = "version")
	private java.lang.String version;

	@XmlTransient
	public java.lang.String getVersion() {
		return version;
	}

	public void setVersion(java.lang.String version) {
		this.version = version;
	}

	@XmlElement(name = "readcount")
	private java.lang.Integer readcount;

	@XmlTransient
	public java.lang.Integer getReadcount() {
		return readcount;
	}

	public void setReadcount(java.lang.Integer readcount) {
		this.readcount = readcount;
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

	@XmlElement(name = "folderCode")
	private java.lang.String folderCode;

	@XmlTransient
	public java.lang.String getFolderCode() {
		return folderCode;
	}

	public void setFolderCode(java.lang.String folderCode) {
		this.folderCode = folderCode;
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

	@XmlElement(name = "bakint3")
	private java.lang.Integer bakint3;

	@XmlTransient
	public java.lang.Integer getBakint3() {
		return bakint3;
	}

	public void setBakint3(java.lang.Integer bakint3) {
		this.bakint3 = bakint3;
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

}
