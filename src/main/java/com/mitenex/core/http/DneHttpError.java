/*
 * Serializable JAXB error record carried inside DneHttpResponse. It holds a category (BIZ by
 * default, or SYS), an error code, a technical message, a user-facing message, the server time, a
 * timestamp and an instance. Each field is bound directly with @XmlElement, while each getter is
 * @XmlTransient. As a result JAXB maps each value once, through the field, and not a second time
 * through the property. toString renders all seven values and is also used as the message of
 * DneHttpException.
 */
package com.mitenex.core.http;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement(name = "DneHttpError")
public class DneHttpError implements Serializable {
	private static final long serialVersionUID = 1L;

	public static final String CATEGORY_SYSTEM = "SYS";
	public static final String CATEGORY_BIZ = "BIZ";

	/**
	 * Defaults to BIZ; the error responses built by SystemHideHttpImp never change it, so they
	 * report BIZ.
	 */
	@XmlElement(name = "category")
	private String category = CATEGORY_BIZ;

	@XmlElement(name = "errorCode")
	private String errorCode;

	@XmlElement(name = "errorMsg")
	private String errorMsg;

	@XmlElement(name = "presentationMsg")
	private String presentationMsg;

	@XmlElement(name = "serverTime")
	private String serverTime;

	/**
	 * Boxed Long, so an unset timestamp stays null and is left out of the output instead of being
	 * written as 0.
	 */
	@XmlElement(name = "timestamp")
	private Long timestamp;

	@XmlElement(name = "instance")
	private String instance;

	@XmlTransient
	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	@XmlTransient
	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	@XmlTransient
	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	@XmlTransient
	public String getPresentationMsg() {
		return presentationMsg;
	}

	public void setPresentationMsg(String presentationMsg) {
		this.presentationMsg = presentationMsg;
	}

	@XmlTransient
	public String getServerTime() {
		return serverTime;
	}

	public void setServerTime(String serverTime) {
		this.serverTime = serverTime;
	}

	@XmlTransient
	public Long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Long timestamp) {
		this.timestamp = timestamp;
	}

	@XmlTransient
	public String getInstance() {
		return instance;
	}

	public void setInstance(String instance) {
		this.instance = instance;
	}

	/**
	 * Values are separated by CRLF with no trailing line break; unset fields print as the text
	 * null.
	 */
	public String toString() {
		StringBuilder buf = new StringBuilder();
		buf.append("error category : " + category);
		buf.append("\r\n");
		buf.append("error code : " + errorCode);
		buf.append("\r\n");
		buf.append("error message : " + errorMsg);
		buf.append("\r\n");
		buf.append("error presentation msg : " + presentationMsg);
		buf.append("\r\n");
		buf.append("error current server time : " + serverTime);
		buf.append("\r\n");
		buf.append("error current server timestamp : " + timestamp);
		buf.append("\r\n");
		buf.append("error current server instance : " + instance);
		return buf.toString();
	}
}
