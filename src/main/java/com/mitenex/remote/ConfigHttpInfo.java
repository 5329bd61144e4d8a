/*
 * Carries one config entry as the JAXB root element ConfigHttpInfo, with every property held as a
 * plain string.
 */
package com.mitenex.remote;

import com.mitenex.core.http.BaseHttpInfo;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * 配置 HttpInfo. A config is a value under a name and a section, per company; the dynamic-column
 * tags and ConfigTag read its section and value.
 */
@XmlRootElement(name = "ConfigHttpInfo")
public class ConfigHttpInfo extends BaseHttpInfo {

	/**
	 * Fixed id, so serialized copies stay readable across compatible changes to the class.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * JAXB binds through the annotated fields, using element names equal to the field names. Each
	 * getter is XmlTransient, so no property is bound a second time through its accessor.
	 */
	@XmlElement(name = "configCode")
	private String configCode;// 配置代码

	@XmlTransient
	public String getConfigCode() {
		return configCode;
	}

	public void setConfigCode(String configCode) {
		this.configCode = configCode;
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
	private String name;// 配置名称

	@XmlTransient
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@XmlElement(name = "section")
	private String section;// 配置项

	@XmlTransient
	public String getSection() {
		return section;
	}

	public void setSection(String section) {
		this.section = section;
	}

	@XmlElement(name = "value")
	private String value;// 配置值

	@XmlTransient
	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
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
}
