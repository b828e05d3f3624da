/*
 * Describes one place entry with author details, counts, address, coordinates, a spending figure,
 * two user lists, the favor and check-in flags, and links. All fields are read-only.
 */
package com.mivator.service.model.vo.experience;

import java.io.Serializable;
import java.util.List;

public class Experience implements Serializable {

	private static final long serialVersionUID = 1L;

	private int bizid;
	private String title;
	private String authorId;
	private String authorNickname;
	private String authorLogo;
	private Integer payUser;
	private Integer verified;
	/**
	 * Counts are primitive ints and read as 0 when absent.
	 */
	private int signInCount;
	private int favoriteCount;
	private int experienceCount;
	private String experienceAddress;
	/**
	 * Primitive doubles default to 0.0, so a missing coordinate reads as 0.0 rather than null.
	 */
	private double longitude;
	private double latitude;
	private String contact;
	private int averageSpend;
	/**
	 * Boxed, unlike the coordinates, so it can be null when absent.
	 */
	private Double distance;
	/**
	 * These lists may be null when not filled, so check them before iterating.
	 */
	private List<ExperienceUser> experienceUsersArray;
	private List<ExperienceUser> signInUsersArray;
	/**
	 * Boxed flags that may be null, so check for null before unboxing.
	 */
	private Integer isFavor;
	private Integer isCheckin;
	private List<NearbyBizLink> links;

	public int getBizid() {
		return bizid;
	}

	public String getTitle() {
		return title;
	}

	public String getAuthorId() {
		return authorId;
	}

	public String getAuthorNickname() {
		return authorNickname;
	}

	public String getAuthorLogo() {
		return authorLogo;
	}

	public Integer getPayUser() {
		return payUser;
	}

	public Integer getVerified() {
		return verified;
	}

	public int getSignInCount() {
		return signInCount;
	}

	public int getFavoriteCount() {
		return favoriteCount;
	}

	public int getExperienceCount() {
		return experienceCount;
	}

	public String getExperienceAddress() {
		return experienceAddress;
	}

	public double getLongitude() {
		return longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public String getContact() {
		return contact;
	}

	public int getAverageSpend() {
		return averageSpend;
	}

	public Double getDistance() {
		return distance;
	}

	public List<ExperienceUser> getExperienceUsersArray() {
		return experienceUsersArray;
	}

	public List<ExperienceUser> getSignInUsersArray() {
		return signInUsersArray;
	}

	public Integer getIsFavor() {
		return isFavor;
	}

	public Integer getIsCheckin() {
		return isCheckin;
	}

	public List<NearbyBizLink> getLinks() {
		return links;
	}
}
