/*
 * Generic JAXB envelope returned by the HTTP services. It holds a transaction id, a single typed
 * payload or a payload list, one slot for each scalar or array result type, and an optional
 * DneHttpError. Callers fill only the slots they need; unset slots stay null, except intResult at
 * 0 and httpInfoList as an empty list. SystemHideHttpImp marks success with boolResult true and
 * failure with error set. As in DneHttpError, values are bound on the fields and the getters are
 * @XmlTransient.
 */
package com.mitenex.core.http;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement(name = "DneHttpResponse")
public class DneHttpResponse<T extends BaseHttpInfo> implements Serializable {

	private static final long serialVersionUID = -4260383983334258703L;

	@XmlElement(name = "transactionId")
	private String transactionId;

	@XmlElement(name = "httpInfo")
	private T httpInfo;
	@XmlElement(name = "httpInfoList")
	private List<T> httpInfoList = new ArrayList<T>();// an empty list travels as no element: it arrives empty, not null

	@XmlElement(name = "strResult")
	private String strResult;

	@XmlElement(name = "strAryResult")
	private String[] strAryResult;

	/**
	 * Primitive int, so unlike the boxed results it always appears in the output, as 0 when it was
	 * never set.
	 */
	@XmlElement(name = "intResult")
	private int intResult;

	@XmlElement(name = "intAryResult")
	private int[] intAryResult;

	@XmlElement(name = "longResult")
	private Long longResult;

	@XmlElement(name = "longAryResult")
	private Long[] longAryResult;

	@XmlElement(name = "doubleResult")
	private Double doubleResult;

	@XmlElement(name = "doubleAryResult")
	private Double[] doubleAryResult;

	/**
	 * Boxed so that it can be null; SystemHideHttpImp sets it to true on success and leaves it
	 * null on its error responses.
	 */
	@XmlElement(name = "boolResult")
	private Boolean boolResult;

	@XmlElement(name = "error")
	private DneHttpError error;

	public DneHttpResponse() {

	}

	/**
	 * Sets only the single payload; httpInfoList keeps its empty default.
	 */
	public DneHttpResponse(T t) {
		this.httpInfo = t;
	}

	/**
	 * Replaces the default empty list, so passing null here leaves httpInfoList null.
	 */
	public DneHttpResponse(List<T> list) {
		this.httpInfoList = list;
	}

	@XmlTransient
	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	@XmlTransient
	public DneHttpError getError() {
		return error;
	}

	public void setError(DneHttpError error) {
		this.error = error;
	}

	@XmlTransient
	public T getHttpInfo() {
		return httpInfo;
	}

	public void setHttpInfo(T httpInfo) {
		this.httpInfo = httpInfo;
	}

	@XmlTransient
	public List<T> getHttpInfoList() {
		return httpInfoList;
	}

	public void setHttpInfoList(List<T> httpInfoList) {
		this.httpInfoList = httpInfoList;
	}

	@XmlTransient
	public String getStrResult() {
		return strResult;
	}

	public void setStrResult(String strResult) {
		this.strResult = strResult;
	}

	@XmlTransient
	public String[] getStrAryResult() {
		return strAryResult;
	}

	public void setStrAryResult(String[] strAryResult) {
		this.strAryResult = strAryResult;
	}

	@XmlTransient
	public int getIntResult() {
		return intResult;
	}

	public void setIntResult(int intResult) {
		this.intResult = intResult;
	}

	@XmlTransient
	public int[] getIntAryResult() {
		return intAryResult;
	}

	public void setIntAryResult(int[] intAryResult) {
		this.intAryResult = intAryResult;
	}

	@XmlTransient
	public Long getLongResult() {
		return longResult;
	}

	public void setLongResult(Long longResult) {
		this.longResult = longResult;
	}

	@XmlTransient
	public Long[] getLongAryResult() {
		return longAryResult;
	}

	public void setLongAryResult(Long[] longAryResult) {
		this.longAryResult = longAryResult;
	}

	@XmlTransient
	public Double getDoubleResult() {
		return doubleResult;
	}

	public void setDoubleResult(Double doubleResult) {
		this.doubleResult = doubleResult;
	}

	@XmlTransient
	public Double[] getDoubleAryResult() {
		return doubleAryResult;
	}

	public void setDoubleAryResult(Double[] doubleAryResult) {
		this.doubleAryResult = doubleAryResult;
	}

	@XmlTransient
	public Boolean getBoolResult() {
		return boolResult;
	}

	public void setBoolResult(Boolean boolResult) {
		this.boolResult = boolResult;
	}

}
