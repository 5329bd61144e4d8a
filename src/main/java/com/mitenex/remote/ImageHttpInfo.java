/*
 * Holds one image record for exchange with the remote image service, bound to XML through JAXB.
 * Each private field carries its own @XmlElement name and each getter is marked @XmlTransient, so
 * JAXB reads and writes the fields directly and does not also bind the getter/setter pairs as
 * properties of the same names. Callers fill an instance through the setters before passing it to
 * calls such as addImage or updateImage, and read replies through the getters. No method here
 * checks or derives a value.
 */
package com.mitenex.remote;

import com.mitenex.core.http.BaseHttpInfo;

import java.util.Date;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * The root tag is ImageHttpInfo, so any XML exchanged for an image record uses that outer element
 * name.
 */
@XmlRootElement(name = "ImageHttpInfo")
public class ImageHttpInfo extends BaseHttpInfo {

	private static final long serialVersionUID = 1L;

	/** 网页端图片 **/
	public static final short ADAPT_WEB = 0;
	/** 移动端图片 **/
	public static final short ADAPT_MOBILE = 1;

	/** 主键 **/
	@XmlElement(name = "id")
	private String imageCode;

	/** 备用整型1 **/
	@XmlElement(name = "bakint1")
	private Integer bakint1;

	/** 备用整型2 **/
	@XmlElement(name = "bakint2")
	private Integer bakint2;

	/** 图片名称 **/
	@XmlElement(name = "name")
	private String name;

	/** 适应移动id **/
	@XmlElement(name = "adaptmid")
	private String adaptmid;

	/** 图片高度 **/
	@XmlElement(name = "height")
	private Integer height;

	/** 图元imageCode **/
	@XmlElement(name = "primitiveimageCode")
	private String primitiveimageCode;

	/** 图片内容 **/
	@XmlElement(name = "con")
	private byte[] con;

	/** 图片宽度 **/
	@XmlElement(name = "width")
	private Integer width;

	/** 移动端网页端分别 **/
	@XmlElement(name = "adaptterminal")
	private Short adaptterminal;

	/** 备用字符串3 **/
	@XmlElement(name = "bakstr3")
	private String bakstr3;

	/** 备用字符串2 **/
	@XmlElement(name = "bakstr2")
	private String bakstr2;

	/** 备用字符串1 **/
	@XmlElement(name = "bakstr1")
	private String bakstr1;

	/** folderCode **/
	@XmlElement(name = "folderCode")
	private String folderCode;

	/** 路径 **/
	@XmlElement(name = "url")
	private String url;

	/** 修改时间 **/
	@XmlElement(name = "modifydate")
	private Date modifydate;

	/** 图片格式 **/
	@XmlElement(name = "type")
	private String type;

	/** 备用整型3 **/
	@XmlElement(name = "bakint3")
	private Integer bakint3;

	/** companyCode **/
	@XmlElement(name = "companyCode")
	private String companyCode;

	/*--------------Constructors-------------*/
	public ImageHttpInfo() {
	}

	/*---------------Body-------------*/

	@XmlTransient
	public String getImageCode() {
		return imageCode;
	}

	/**
	 * The key travels as the XML element id rather than imageCode, so renaming the field or its
	 * accessors leaves the wire format unchanged, while editing the annotation's name changes it.
	 */
	public void setImageCode(String imageCode) {
		this.imageCode = imageCode;
	}

	/**
	 * This class gives the bakint and bakstr fields no meaning; they are copied to and from XML
	 * like any other element.
	 */
	@XmlTransient
	public Integer getBakint1() {
		return bakint1;
	}

	public void setBakint1(Integer bakint1) {
		this.bakint1 = bakint1;
	}

	@XmlTransient
	public Integer getBakint2() {
		return bakint2;
	}

	public void setBakint2(Integer bakint2) {
		this.bakint2 = bakint2;
	}

	@XmlTransient
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@XmlTransient
	public String getAdaptmid() {
		return adaptmid;
	}

	public void setAdaptmid(String adaptmid) {
		this.adaptmid = adaptmid;
	}

	/**
	 * Height and width are boxed, so either can be null, and nothing here ties them to the bytes
	 * held in con.
	 */
	@XmlTransient
	public Integer getHeight() {
		return height;
	}

	public void setHeight(Integer height) {
		this.height = height;
	}

	@XmlTransient
	public String getPrimitiveimageCode() {
		return primitiveimageCode;
	}

	public void setPrimitiveimageCode(String primitiveimageCode) {
		this.primitiveimageCode = primitiveimageCode;
	}

	/**
	 * Returns the stored array itself, not a copy, so a caller who edits it also changes this
	 * record; JAXB writes the bytes as base64 text.
	 */
	@XmlTransient
	public byte[] getCon() {
		return con;
	}

	public void setCon(byte[] con) {
		this.con = con;
	}

	@XmlTransient
	public Integer getWidth() {
		return width;
	}

	public void setWidth(Integer width) {
		this.width = width;
	}

	/**
	 * Holds a boxed Short that may be null; ADAPT_WEB (0) and ADAPT_MOBILE (1) share its value
	 * type, but no setter checks that the value is one of them.
	 */
	@XmlTransient
	public Short getAdaptterminal() {
		return adaptterminal;
	}

	public void setAdaptterminal(Short adaptterminal) {
		this.adaptterminal = adaptterminal;
	}

	@XmlTransient
	public String getBakstr3() {
		return bakstr3;
	}

	public void setBakstr3(String bakstr3) {
		this.bakstr3 = bakstr3;
	}

	@XmlTransient
	public String getBakstr2() {
		return bakstr2;
	}

	public void setBakstr2(String bakstr2) {
		this.bakstr2 = bakstr2;
	}

	@XmlTransient
	public String getBakstr1() {
		return bakstr1;
	}

	public void setBakstr1(String bakstr1) {
		this.bakstr1 = bakstr1;
	}

	@XmlTransient
	public String getFolderCode() {
		return folderCode;
	}

	public void setFolderCode(String folderCode) {
		this.folderCode = folderCode;
	}

	@XmlTransient
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Returns the mutable Date instance that was stored, so a change made through the returned
	 * reference alters this record too.
	 */
	@XmlTransient
	public Date getModifydate() {
		return modifydate;
	}

	public void setModifydate(Date modifydate) {
		this.modifydate = modifydate;
	}

	@XmlTransient
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@XmlTransient
	public Integer getBakint3() {
		return bakint3;
	}

	public void setBakint3(Integer bakint3) {
		this.bakint3 = bakint3;
	}

	@XmlTransient
	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

}
