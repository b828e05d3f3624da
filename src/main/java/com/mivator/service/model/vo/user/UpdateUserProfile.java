/*
 * Mutable form for profile edits: each of its 34 fields is a String set through its own setter,
 * and no getters are declared. Values that look numeric, such as height, weight, cityid and
 * provinceid, are kept as text. No parsing, trimming or range check happens here, so any string,
 * including null or empty, is stored exactly as given.
 */
package com.mivator.service.model.vo.user;

public class UpdateUserProfile {

	private String assistanttel;
	/**
	 * Kept as raw text with no date format enforced; birthdayStatus is a separate field that is
	 * set independently of it.
	 */
	private String birthday;
	private String blogurl;
	private String birthdayStatus;
	private String blood;
	private String broker;
	private String brokerCompany;
	private String brokertel;
	/**
	 * City and province ids come in two pairs: cityid with provinceid, and cityidBorn with
	 * provinceidBorn. Each is set on its own, so a caller can fill one member of a pair without
	 * the other.
	 */
	private String cityid;
	private String cityidBorn;
	private String company;
	private String constellation;
	private String constellationUp;
	private String delegate;
	private String englishname;
	private String express;
	private String gender;
	/**
	 * Stored as a string, so a value like "170" is kept verbatim and never checked as a number;
	 * weight behaves the same way.
	 */
	private String height;
	private String interest;
	private String language;
	private String mobile;
	private String nation;
	private String provinceid;
	private String provinceidBorn;
	private String qq;
	private String realname;
	private String school;
	private String schoolStatus;
	/**
	 * Three numbered shape fields, each set independently, with no relation enforced between them.
	 */
	private String shape1;
	private String shape2;
	private String shape3;
	private String title;
	private String weight;
	private String weixin;

	/**
	 * Every setter overwrites its field unconditionally, so passing null clears an earlier value.
	 */
	public void setAssistanttel(String assistanttel) {
		this.assistanttel = assistanttel;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setBirthdayStatus(String birthdayStatus) {
		this.birthdayStatus = birthdayStatus;
	}

	public void setBlogurl(String blogurl) {
		this.blogurl = blogurl;
	}

	public void setBlood(String blood) {
		this.blood = blood;
	}

	public void setBroker(String broker) {
		this.broker = broker;
	}

	public void setBrokerCompany(String brokerCompany) {
		this.brokerCompany = brokerCompany;
	}

	public void setBrokertel(String brokertel) {
		this.brokertel = brokertel;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public void setCityidBorn(String cityidBorn) {
		this.cityidBorn = cityidBorn;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setConstellation(String constellation) {
		this.constellation = constellation;
	}

	public void setConstellationUp(String constellationUp) {
		this.constellationUp = constellationUp;
	}

	public void setDelegate(String delegate) {
		this.delegate = delegate;
	}

	public void setEnglishname(String englishname) {
		this.englishname = englishname;
	}

	public void setExpress(String express) {
		this.express = express;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public void setInterest(String interest) {
		this.interest = interest;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setNation(String nation) {
		this.nation = nation;
	}

	public void setProvinceid(String provinceid) {
		this.provinceid = provinceid;
	}

	public void setProvinceidBorn(String provinceidBorn) {
		this.provinceidBorn = provinceidBorn;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public void setSchool(String school) {
		this.school = school;
	}

	public void setSchoolStatus(String schoolStatus) {
		this.schoolStatus = schoolStatus;
	}

	public void setShape1(String shape1) {
		this.shape1 = shape1;
	}

	public void setShape2(String shape2) {
		this.shape2 = shape2;
	}

	public void setShape3(String shape3) {
		this.shape3 = shape3;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public void setWeixin(String weixin) {
		this.weixin = weixin;
	}
}
