/*
 * Serializable bean holding a user's detailed profile: names, birth data, body measurements,
 * birthplace and current region, school, work and agency details, and contact handles. Every field
 * has a plain getter and setter that store and return the value unchanged, with no checks on
 * format, length or null. User carries one of these in its profile field.
 */
package com.mivator.service.model.entity;

import java.io.Serializable;

public class UserProfile implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * realname and englishname are independent strings; nothing derives one from the other.
	 */
	private String realname;
	private String englishname;
	private String nation;
	/**
	 * Boxed, so gender can be null here; it is separate from the gender field on User, which this
	 * class does not touch.
	 */
	private Integer gender;
	/**
	 * birthday is kept as free text, not a Date, so no calendar check applies when it is set.
	 */
	private String birthday;
	/**
	 * Primitive int, so birthdayStatus reads 0 until set and can never be null, unlike the boxed
	 * fields.
	 */
	private int birthdayStatus;
	/**
	 * constellation and constellationUp are two unrelated strings here; neither is computed from
	 * birthday.
	 */
	private String constellation;
	private String constellationUp;
	/**
	 * Height and weight are strings, so units and parsing are left to whoever reads them.
	 */
	private String height;
	private String weight;
	/**
	 * shape1 to shape3 are boxed Integers that may each be null on their own.
	 */
	private Integer shape1;
	private Integer shape2;
	private Integer shape3;
	private String blood;
	/**
	 * Birthplace (provinceBorn, cityBorn) is stored apart from the current province and city, and
	 * no code links the two pairs.
	 */
	private String provinceBorn;
	private String cityBorn;
	private String province;
	private String city;
	private String school;
	/**
	 * Primitive like birthdayStatus, so schoolStatus defaults to 0 rather than null.
	 */
	private int schoolStatus;
	private String language;
	private String delegate;
	private String company;
	private String brokerCompany;
	private String broker;
	private String interest;
	/**
	 * Contact handles are plain strings with no format checks; setMobile stores any value,
	 * including an empty or null one.
	 */
	private String mobile;
	private String qq;
	private String weixin;
	private String brokertel;
	private String assistanttel;
	private String express;
	private String blogurl;
	/**
	 * email here is separate from the email field on User; setting one does not change the other.
	 */
	private String email;

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getEnglishname() {
		return englishname;
	}

	public void setEnglishname(String englishname) {
		this.englishname = englishname;
	}

	public String getNation() {
		return nation;
	}

	public void setNation(String nation) {
		this.nation = nation;
	}

	public Integer getGender() {
		return gender;
	}

	public void setGender(Integer gender) {
		this.gender = gender;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	/**
	 * Example: a freshly built UserProfile returns 0 here even though no status was ever set.
	 */
	public int getBirthdayStatus() {
		return birthdayStatus;
	}

	public void setBirthdayStatus(int birthdayStatus) {
		this.birthdayStatus = birthdayStatus;
	}

	public String getConstellation() {
		return constellation;
	}

	public void setConstellation(String constellation) {
		this.constellation = constellation;
	}

	public String getConstellationUp() {
		return constellationUp;
	}

	public void setConstellationUp(String constellationUp) {
		this.constellationUp = constellationUp;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public Integer getShape1() {
		return shape1;
	}

	public void setShape1(Integer shape1) {
		this.shape1 = shape1;
	}

	public Integer getShape2() {
		return shape2;
	}

	public void setShape2(Integer shape2) {
		this.shape2 = shape2;
	}

	public Integer getShape3() {
		return shape3;
	}

	public void setShape3(Integer shape3) {
		this.shape3 = shape3;
	}

	public String getBlood() {
		return blood;
	}

	public void setBlood(String blood) {
		this.blood = blood;
	}

	public String getProvinceBorn() {
		return provinceBorn;
	}

	public void setProvinceBorn(String provinceBorn) {
		this.provinceBorn = provinceBorn;
	}

	public String getCityBorn() {
		return cityBorn;
	}

	public void setCityBorn(String cityBorn) {
		this.cityBorn = cityBorn;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getSchool() {
		return school;
	}

	public void setSchool(String school) {
		this.school = school;
	}

	public int getSchoolStatus() {
		return schoolStatus;
	}

	public void setSchoolStatus(int schoolStatus) {
		this.schoolStatus = schoolStatus;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getDelegate() {
		return delegate;
	}

	public void setDelegate(String delegate) {
		this.delegate = delegate;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getBrokerCompany() {
		return brokerCompany;
	}

	public void setBrokerCompany(String brokerCompany) {
		this.brokerCompany = brokerCompany;
	}

	public String getBroker() {
		return broker;
	}

	public void setBroker(String broker) {
		this.broker = broker;
	}

	public String getInterest() {
		return interest;
	}

	public void setInterest(String interest) {
		this.interest = interest;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getWeixin() {
		return weixin;
	}

	public void setWeixin(String weixin) {
		this.weixin = weixin;
	}

	public String getBrokertel() {
		return brokertel;
	}

	public void setBrokertel(String brokertel) {
		this.brokertel = brokertel;
	}

	public String getAssistanttel() {
		return assistanttel;
	}

	public void setAssistanttel(String assistanttel) {
		this.assistanttel = assistanttel;
	}

	public String getExpress() {
		return express;
	}

	public void setExpress(String express) {
		this.express = express;
	}

	public String getBlogurl() {
		return blogurl;
	}

	public void setBlogurl(String blogurl) {
		this.blogurl = blogurl;
	}

	public String getEmail() {
		return email;
	}

	/**
	 * Stores the argument as given, null included.
	 */
	public void setEmail(String email) {
		this.email = email;
	}
}
