/*
 * Carries one user account across the web-service boundary as the XML element UserHttpInfo. It
 * holds identity codes, login name and password, names, contact details, locale settings, login
 * and lockout history, status, gender and the bak slots. JAXB maps the private fields by their
 * @XmlElement names, and each getter is @XmlTransient so no property is mapped twice. Every field
 * has an object type and starts null, and setters assign without checks, so code that reads this
 * class must allow for any field being absent.
 */
package com.mitenex.remote;

import com.mitenex.core.http.BaseHttpInfo;

import java.util.Date;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * 用户帐户 HttpInfo.
 */

@XmlRootElement(name = "UserHttpInfo")
public class UserHttpInfo extends BaseHttpInfo {

	private static final long serialVersionUID = 1L;

	/**
	 * These constants are primitive short, but the status field is a Short. An expression such as
	 * getStatus() == STATUS_ACTIVE unboxes the field and throws NullPointerException when status
	 * was never set.
	 */
	public final static short STATUS_ACTIVE = 0;
	public final static short STATUS_DISABLE = 1;

	/**
	 * Gender codes for the gender field, with the same unboxing behaviour as the status codes.
	 * Only 0 and 1 are named here.
	 */
	public final static short GENDER_MALE = 0; //男
	public final static short GENDER_FAMALE = 1; //女

	/**
	 * The element names userCode and companyCode are the same as the ones used in
	 * UserRoleHttpInfo, and companyCode also matches RoleHttpInfo.
	 */
	@XmlElement(name = "userCode")
	private String userCode; 

	@XmlElement(name = "bakint1")
	private Integer bakint1; 

	@XmlElement(name = "bakint2")
	private Integer bakint2; 

	@XmlElement(name = "timezoneid")
	private String timezoneid; 

	/**
	 * This is a nullable Boolean, so testing it directly in an if or with ! throws
	 * NullPointerException when it is unset. Boolean.TRUE.equals(getLockout()) treats null as
	 * false instead.
	 */
	@XmlElement(name = "lockout")
	private Boolean lockout; 

	/**
	 * Meant to hold a STATUS_ constant, though nothing here limits it to those values.
	 */
	@XmlElement(name = "status")
	private Short status; 

	@XmlElement(name = "middlename")
	private String middlename; 

	@XmlElement(name = "firstname")
	private String firstname; 

	/**
	 * JAXB writes java.util.Date fields as xsd:dateTime by default. The setter stores the given
	 * Date object and the getter returns that same object, so changing a returned Date changes
	 * this record.
	 */
	@XmlElement(name = "lastlogindate")
	private Date lastlogindate; 

	@XmlElement(name = "bakstr3")
	private String bakstr3; 

	@XmlElement(name = "bakstr2")
	private String bakstr2; 

	@XmlElement(name = "bakstr1")
	private String bakstr1; 

	@XmlElement(name = "password")
	private String password; 

	@XmlElement(name = "lastloginip")
	private String lastloginip; 

	@XmlElement(name = "emailaddress")
	private String emailaddress; 

	@XmlElement(name = "bakint3")
	private Integer bakint3; 

	/**
	 * This counter is a Short, so its largest value is 32767. Adding 1 to 32767 and casting back
	 * to short gives -32768.
	 */
	@XmlElement(name = "failedloginattempts")
	private Short failedloginattempts; 

	@XmlElement(name = "groupCode")
	private String groupCode; 

	@XmlElement(name = "cellphone")
	private String cellphone;

	@XmlElement(name = "lastfailedloginip")
	private String lastfailedloginip; 

	@XmlElement(name = "reminderquestion")
	private String reminderquestion; 

	@XmlElement(name = "createdate")
	private Date createdate; 

	@XmlElement(name = "gender")
	private Short gender; 

	@XmlElement(name = "lastfailedlogindate")
	private Date lastfailedlogindate; 

	@XmlElement(name = "languageid")
	private String languageid; 

	@XmlElement(name = "greeting")
	private String greeting; 

	@XmlElement(name = "lockoutdate")
	private Date lockoutdate; 

	@XmlElement(name = "loginname")
	private String loginname; 

	@XmlElement(name = "modifydate")
	private Date modifydate; 

	@XmlElement(name = "companyCode")
	private String companyCode; 

	@XmlElement(name = "reminderanswer")
	private String reminderanswer; 

	@XmlElement(name = "lastname")
	private String lastname; 

	/**
	 * JAXB needs this no-argument constructor to build the object while unmarshalling. It sets no
	 * fields, so all of them start null.
	 */
	public UserHttpInfo() {
		super();
	}

	@XmlTransient
	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	@XmlTransient
	public String getGroupCode() {
		return groupCode;
	}

	public void setGroupCode(String groupCode) {
		this.groupCode = groupCode;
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
	public String getTimezoneid() {
		return timezoneid;
	}

	public void setTimezoneid(String timezoneid) {
		this.timezoneid = timezoneid;
	}

	@XmlTransient
	public Boolean getLockout() {
		return lockout;
	}

	public void setLockout(Boolean lockout) {
		this.lockout = lockout;
	}

	@XmlTransient
	public Short getStatus() {
		return status;
	}

	public void setStatus(Short status) {
		this.status = status;
	}

	@XmlTransient
	public String getMiddlename() {
		return middlename;
	}

	public void setMiddlename(String middlename) {
		this.middlename = middlename;
	}

	@XmlTransient
	public String getFirstname() {
		return firstname;
	}

	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}

	/**
	 * Returns the stored Date itself, not a copy.
	 */
	@XmlTransient
	public Date getLastlogindate() {
		return lastlogindate;
	}

	public void setLastlogindate(Date lastlogindate) {
		this.lastlogindate = lastlogindate;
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
	public String getPassword() {
		return password;
	}

	/**
	 * Stores the value exactly as given. This class applies no hashing, trimming or checks to it.
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	@XmlTransient
	public String getLastloginip() {
		return lastloginip;
	}

	public void setLastloginip(String lastloginip) {
		this.lastloginip = lastloginip;
	}

	@XmlTransient
	public String getEmailaddress() {
		return emailaddress;
	}

	public void setEmailaddress(String emailaddress) {
		this.emailaddress = emailaddress;
	}

	@XmlTransient
	public Integer getBakint3() {
		return bakint3;
	}

	public void setBakint3(Integer bakint3) {
		this.bakint3 = bakint3;
	}

	@XmlTransient
	public Short getFailedloginattempts() {
		return failedloginattempts;
	}

	public void setFailedloginattempts(Short failedloginattempts) {
		this.failedloginattempts = failedloginattempts;
	}

	@XmlTransient
	public String getCellphone() {
		return cellphone;
	}

	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}

	@XmlTransient
	public String getLastfailedloginip() {
		return lastfailedloginip;
	}

	public void setLastfailedloginip(String lastfailedloginip) {
		this.lastfailedloginip = lastfailedloginip;
	}

	@XmlTransient
	public String getReminderquestion() {
		return reminderquestion;
	}

	public void setReminderquestion(String reminderquestion) {
		this.reminderquestion = reminderquestion;
	}

	@XmlTransient
	public Date getCreatedate() {
		return createdate;
	}

	public void setCreatedate(Date createdate) {
		this.createdate = createdate;
	}

	@XmlTransient
	public Short getGender() {
		return gender;
	}

	/**
	 * Accepts any Short, including null and values other than GENDER_MALE and GENDER_FAMALE.
	 */
	public void setGender(Short gender) {
		this.gender = gender;
	}

	@XmlTransient
	public Date getLastfailedlogindate() {
		return lastfailedlogindate;
	}

	public void setLastfailedlogindate(Date lastfailedlogindate) {
		this.lastfailedlogindate = lastfailedlogindate;
	}

	@XmlTransient
	public String getLanguageid() {
		return languageid;
	}

	public void setLanguageid(String languageid) {
		this.languageid = languageid;
	}

	@XmlTransient
	public String getGreeting() {
		return greeting;
	}

	public void setGreeting(String greeting) {
		this.greeting = greeting;
	}

	@XmlTransient
	public Date getLockoutdate() {
		return lockoutdate;
	}

	public void setLockoutdate(Date lockoutdate) {
		this.lockoutdate = lockoutdate;
	}

	@XmlTransient
	public String getLoginname() {
		return loginname;
	}

	public void setLoginname(String loginname) {
		this.loginname = loginname;
	}

	@XmlTransient
	public Date getModifydate() {
		return modifydate;
	}

	public void setModifydate(Date modifydate) {
		this.modifydate = modifydate;
	}

	@XmlTransient
	public String getReminderanswer() {
		return reminderanswer;
	}

	public void setReminderanswer(String reminderanswer) {
		this.reminderanswer = reminderanswer;
	}

	@XmlTransient
	public String getLastname() {
		return lastname;
	}

	public void setLastname(String lastname) {
		this.lastname = lastname;
	}

}
