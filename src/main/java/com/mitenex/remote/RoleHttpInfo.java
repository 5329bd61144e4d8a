/*
 * Carries one role across the web-service boundary as the XML element RoleHttpInfo. It holds a
 * code, name, description, type, owning company code and the bakstr and bakint slots. JAXB reads
 * and writes the private fields directly through their @XmlElement names. The getters are marked
 * @XmlTransient, so the same data is not mapped a second time as a property. Setters assign
 * without validation, so any field may stay null.
 */
package com.mitenex.remote;

import com.mitenex.core.http.BaseHttpInfo;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * 角色信息 HttpInfo.
 */

@XmlRootElement(name = "RoleHttpInfo")
public class RoleHttpInfo extends BaseHttpInfo {

	private static final long serialVersionUID = 1L;

	/**
	 * These are boxed Short like the type field, so compare them with equals rather than ==.
	 */
	public final static Short TYPE_SYSTEM = 0;
	public final static Short TYPE_CUSTOM = 1;

	/**
	 * The XML element name comes from the name attribute, not from the Java field name. Renaming a
	 * field leaves the XML unchanged, but editing the attribute changes the element that is sent
	 * and expected.
	 */
	@XmlElement(name = "roleCode")
	private String roleCode;

	@XmlElement(name = "bakint1")
	private Integer bakint1;// 备用数值字段

	@XmlElement(name = "bakint2")
	private Integer bakint2;// 备用数值字段

	@XmlElement(name = "name")
	private String name;

	@XmlElement(name = "description")
	private String description;

	@XmlElement(name = "bakstr3")
	private String bakstr3;

	@XmlElement(name = "bakstr2")
	private String bakstr2;

	@XmlElement(name = "bakstr1")
	private String bakstr1;

	@XmlElement(name = "type")
	private Short type;// 类型(0-系统预留，1-自定义)

	@XmlElement(name = "companyCode")
	private String companyCode;// 对应的Company id

	@XmlElement(name = "bakint3")
	private Integer bakint3;// 备用数值字段

	/**
	 * JAXB uses this public no-argument constructor to create the object while unmarshalling.
	 */
	public RoleHttpInfo() {
		super();
	}

	@XmlTransient
	public String getRoleCode() {
		return roleCode;
	}

	public void setRoleCode(String roleCode) {
		this.roleCode = roleCode;
	}

	@XmlTransient
	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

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
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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
	public Short getType() {
		return type;
	}

	public void setType(Short type) {
		this.type = type;
	}

	@XmlTransient
	public Integer getBakint3() {
		return bakint3;
	}

	public void setBakint3(Integer bakint3) {
		this.bakint3 = bakint3;
	}

}
