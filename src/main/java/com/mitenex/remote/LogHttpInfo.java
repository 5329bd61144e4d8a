/*
 * Holds one log entry for exchange with the remote log service, bound to XML through JAXB. Fields
 * carry the @XmlElement names and getters are marked @XmlTransient, so only the fields are bound.
 * Instances come back inside the DneHttpResponse results of getLogByKey and writeLog; the class
 * itself only stores what the setters are given.
 */
package com.mitenex.remote;

import com.mitenex.core.http.BaseHttpInfo;

import java.util.Date;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * The root tag is LogHttpInfo, so XML for a log record uses that outer element name.
 */
@XmlRootElement(name = "LogHttpInfo")
public class LogHttpInfo extends BaseHttpInfo {

	private static final long serialVersionUID = 1L;

	/** 日志编号 **/
	@XmlElement(name = "logCode")
	private String logCode;

	/** 备用数字1 **/
	@XmlElement(name = "bakint1")
	private Integer bakint1;

	/** 备用数字2 **/
	@XmlElement(name = "bakint2")
	private Integer bakint2;

	/** 处理结果 **/
	@XmlElement(name = "result")
	private String result;

	/** 创建时间 **/
	@XmlElement(name = "createdate")
	private Date createdate;

	/** 目标 **/
	@XmlElement(name = "target")
	private String target;

	/** 备用字符串3 **/
	@XmlElement(name = "bakstr3")
	private String bakstr3;

	/** 备用字符串2 **/
	@XmlElement(name = "bakstr2")
	private String bakstr2;

	/** 请求 **/
	@XmlElement(name = "request")
	private String request;

	/** 消耗时间 **/
	@XmlElement(name = "consumetime")
	private Long consumetime;

	/** 备用字符串1 **/
	@XmlElement(name = "bakstr1")
	private String bakstr1;

	/** 分公司编号  对应商户编号 **/
	@XmlElement(name = "companyCode")
	private String companyCode;

	/** 备用数字3 **/
	@XmlElement(name = "bakint3")
	private Integer bakint3;

	/*--------------Constructors-------------*/
	public LogHttpInfo() {
	}

	/*---------------Body-------------*/

	@XmlTransient
	public String getLogCode() {
		return logCode;
	}

	/**
	 * The key's element name is logCode, the same as the field, unlike the image record, whose key
	 * is sent as id.
	 */
	public void setLogCode(String logCode) {
		this.logCode = logCode;
	}

	@XmlTransient
	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	/**
	 * The bakint and bakstr fields have no meaning in this class and pass through the XML
	 * unchanged.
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
	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	/**
	 * Returns the stored Date instance itself, which is mutable, so edits made through the result
	 * change this record.
	 */
	@XmlTransient
	public Date getCreatedate() {
		return createdate;
	}

	public void setCreatedate(Date createdate) {
		this.createdate = createdate;
	}

	@XmlTransient
	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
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
	public String getRequest() {
		return request;
	}

	public void setRequest(String request) {
		this.request = request;
	}

	/**
	 * Boxed Long, so it can be null here, although writeLog in LogServiceHttp takes consumeTime as
	 * a primitive long that cannot be null.
	 */
	@XmlTransient
	public Long getConsumetime() {
		return consumetime;
	}

	public void setConsumetime(Long consumetime) {
		this.consumetime = consumetime;
	}

	@XmlTransient
	public String getBakstr1() {
		return bakstr1;
	}

	public void setBakstr1(String bakstr1) {
		this.bakstr1 = bakstr1;
	}

	@XmlTransient
	public Integer getBakint3() {
		return bakint3;
	}

	public void setBakint3(Integer bakint3) {
		this.bakint3 = bakint3;
	}

}
