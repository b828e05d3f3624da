/*
 * Parcelable snapshot of a user profile: personal details, birth and current locations, school,
 * work and agency contacts, and social handles, copied field by field from a UserProfile entity.
 * The Parcel constructor and writeToParcel move every field in one fixed sequence. Nullable
 * Integer fields go through readValue and writeValue, the two status ints through readInt and
 * writeInt, and the rest as strings. Apart from the public blogurl, no field can change after
 * construction.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.model.entity.UserProfile;

public class UserProfileModel implements Parcelable {

	private String realname;
	private String englishname;
	private String nation;
	/**
	 * Nullable Integer, so a missing gender survives parceling as null instead of turning into 0.
	 */
	private Integer gender;
	private String birthday;
	/**
	 * Primitive int with no type tag in the Parcel; it is 0 in a model made by the no-arg
	 * constructor.
	 */
	private int birthdayStatus;
	private String constellation;
	private String constellationUp;
	/**
	 * height and weight are kept as text, so whatever unit or format the entity uses passes
	 * through unchanged.
	 */
	private String height;
	private String weight;
	/**
	 * shape1 to shape3 are nullable Integers, each written with a type tag so it can come back
	 * null.
	 */
	private Integer shape1;
	private Integer shape2;
	private Integer shape3;
	private String blood;
	/**
	 * Birth location (provinceBorn, cityBorn) is kept apart from the current province and city.
	 * All four are adjacent strings, so reordering them in only one Parcel method would silently
	 * exchange birth and current places.
	 */
	private String provinceBorn;
	private String cityBorn;
	private String province;
	private String city;
	private String school;
	private int schoolStatus;
	private String language;
	private String delegate;
	private String company;
	private String brokerCompany;
	private String broker;
	private String interest;
	/**
	 * The contact strings from mobile through assistanttel also sit side by side, so a reorder on
	 * only one side would mix them up without any error.
	 */
	private String mobile;
	private String qq;
	private String weixin;
	private String brokertel;
	private String assistanttel;
	private String express;
	/**
	 * The only public field, so it can be changed directly, and the Parcel keeps whatever value it
	 * holds at write time.
	 */
	public String blogurl;
	private String email;

	public UserProfileModel() {
	}

	/**
	 * Reads in writeToParcel's exact order; the Integer fields use readValue with Integer's class
	 * loader so null values come back as null.
	 */
	protected UserProfileModel(Parcel in) {
		this.realname = in.readString();
		this.englishname = in.readString();
		this.nation = in.readString();
		this.gender = (Integer) in.readValue(Integer.class.getClassLoader());
		this.birthday = in.readString();
		// birthdayStatus and schoolStatus are plain ints with no tag, so each must line up exactly
		// with a writeInt call on the other side.
		this.birthdayStatus = in.readInt();
		this.constellation = in.readString();
		this.constellationUp = in.readString();
		this.height = in.readString();
		this.weight = in.readString();
		this.shape1 = (Integer) in.readValue(Integer.class.getClassLoader());
		this.shape2 = (Integer) in.readValue(Integer.class.getClassLoader());
		this.shape3 = (Integer) in.readValue(Integer.class.getClassLoader());
		this.blood = in.readString();
		this.provinceBorn = in.readString();
		this.cityBorn = in.readString();
		this.province = in.readString();
		this.city = in.readString();
		this.school = in.readString();
		this.schoolStatus = in.readInt();
		this.language = in.readString();
		this.delegate = in.readString();
		this.company = in.readString();
		this.brokerCompany = in.readString();
		this.broker = in.readString();
		this.interest = in.readString();
		this.mobile = in.readString();
		this.qq = in.readString();
		this.weixin = in.readString();
		this.brokertel = in.readString();
		this.assistanttel = in.readString();
		this.express = in.readString();
		this.blogurl = in.readString();
		this.email = in.readString();
	}

	/**
	 * Copies every field from the entity, and a null profile throws NullPointerException. The
	 * Strings and Integers are shared references, which is harmless because both types are
	 * immutable.
	 */
	public UserProfileModel(UserProfile profile) {
		this.realname = profile.getRealname();
		this.englishname = profile.getEnglishname();
		this.nation = profile.getNation();
		this.gender = profile.getGender();
		this.birthday = profile.getBirthday();
		this.birthdayStatus = profile.getBirthdayStatus();
		this.constellation = profile.getConstellation();
		this.constellationUp = profile.getConstellationUp();
		this.height = profile.getHeight();
		this.weight = profile.getWeight();
		this.shape1 = profile.getShape1();
		this.shape2 = profile.getShape2();
		this.shape3 = profile.getShape3();
		this.blood = profile.getBlood();
		this.provinceBorn = profile.getProvinceBorn();
		this.cityBorn = profile.getCityBorn();
		this.province = profile.getProvince();
		this.city = profile.getCity();
		this.school = profile.getSchool();
		this.schoolStatus = profile.getSchoolStatus();
		this.language = profile.getLanguage();
		this.delegate = profile.getDelegate();
		this.company = profile.getCompany();
		this.brokerCompany = profile.getBrokerCompany();
		this.broker = profile.getBroker();
		this.interest = profile.getInterest();
		this.mobile = profile.getMobile();
		this.qq = profile.getQq();
		this.weixin = profile.getWeixin();
		this.brokertel = profile.getBrokertel();
		this.assistanttel = profile.getAssistanttel();
		this.express = profile.getExpress();
		this.blogurl = profile.getBlogurl();
		this.email = profile.getEmail();
	}

	public String getRealname() {
		return realname;
	}

	public String getEnglishname() {
		return englishname;
	}

	public String getNation() {
		return nation;
	}

	public Integer getGender() {
		return gender;
	}

	public String getBirthday() {
		return birthday;
	}

	public int getBirthdayStatus() {
		return birthdayStatus;
	}

	public String getConstellation() {
		return constellation;
	}

	public String getConstellationUp() {
		return constellationUp;
	}

	public String getHeight() {
		return height;
	}

	public String getWeight() {
		return weight;
	}

	public Integer getShape1() {
		return shape1;
	}

	public Integer getShape2() {
		return shape2;
	}

	public Integer getShape3() {
		return shape3;
	}

	public String getBlood() {
		return blood;
	}

	public String getProvinceBorn() {
		return provinceBorn;
	}

	public String getCityBorn() {
		return cityBorn;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getSchool() {
		return school;
	}

	public int getSchoolStatus() {
		return schoolStatus;
	}

	public String getLanguage() {
		return language;
	}

	public String getDelegate() {
		return delegate;
	}

	public String getCompany() {
		return company;
	}

	public String getBrokerCompany() {
		return brokerCompany;
	}

	public String getBroker() {
		return broker;
	}

	public String getInterest() {
		return interest;
	}

	public String getMobile() {
		return mobile;
	}

	public String getQq() {
		return qq;
	}

	public String getWeixin() {
		return weixin;
	}

	public String getBrokertel() {
		return brokertel;
	}

	public String getAssistanttel() {
		return assistanttel;
	}

	public String getExpress() {
		return express;
	}

	public String getBlogurl() {
		return blogurl;
	}

	public String getEmail() {
		return email;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Mirror of the Parcel constructor for all 34 fields, with gender and shape1 to shape3
		// written through writeValue and the two status ints through writeInt.
		dest.writeString(this.realname);
		dest.writeString(this.englishname);
		dest.writeString(this.nation);
		dest.writeValue(this.gender);
		dest.writeString(this.birthday);
		dest.writeInt(this.birthdayStatus);
		dest.writeString(this.constellation);
		dest.writeString(this.constellationUp);
		dest.writeString(this.height);
		dest.writeString(this.weight);
		dest.writeValue(this.shape1);
		dest.writeValue(this.shape2);
		dest.writeValue(this.shape3);
		dest.writeString(this.blood);
		dest.writeString(this.provinceBorn);
		dest.writeString(this.cityBorn);
		dest.writeString(this.province);
		dest.writeString(this.city);
		dest.writeString(this.school);
		dest.writeInt(this.schoolStatus);
		dest.writeString(this.language);
		dest.writeString(this.delegate);
		dest.writeString(this.company);
		dest.writeString(this.brokerCompany);
		dest.writeString(this.broker);
		dest.writeString(this.interest);
		dest.writeString(this.mobile);
		dest.writeString(this.qq);
		dest.writeString(this.weixin);
		dest.writeString(this.brokertel);
		dest.writeString(this.assistanttel);
		dest.writeString(this.express);
		dest.writeString(this.blogurl);
		dest.writeString(this.email);
	}

	/**
	 * Android uses CREATOR to rebuild profiles from a Parcel, and newArray to size arrays of them.
	 */
	public static final Parcelable.Creator<UserProfileModel> CREATOR = new Parcelable.Creator<UserProfileModel>() {
		public UserProfileModel createFromParcel(Parcel in) {
			return new UserProfileModel(in);
		}

		public UserProfileModel[] newArray(int size) {
			return new UserProfileModel[size];
		}
	};
}
