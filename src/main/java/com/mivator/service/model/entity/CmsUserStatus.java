/*
 * Holds one user's set of status flags and a timestamp as a serializable bean tied to the String
 * userid. Each flag is an independent boxed Integer with its own plain getter and setter. Any
 * combination of values can be stored, including null for flags that were never set. The class
 * enforces no ranges, defaults or relations between flags.
 */
package com.mivator.service.model.entity;

import java.io.Serializable;
import java.util.Date;

public class CmsUserStatus implements Serializable {
	/**
	 * Fixed serialization id. Changing it causes InvalidClassException when CmsUserStatus objects
	 * that were serialized with the old value are read back.
	 */
	private static final long serialVersionUID = 4725461755786623927L;

	/**
	 * Integer row id, separate from the String userid that links the record to a user.
	 */
	private Integer id;
	private String userid;
	/**
	 * None of the status fields share a range check or a default. They are read and written one by
	 * one through their own accessors.
	 */
	private Integer statusNewDaxia;
	private Integer statusNewJingying;
	private Integer statusDynamic;
	private Integer statusProxy;
	private Integer statusMianjian;
	private Integer statusNewRecommend;
	private Integer statusProfessional;
	/**
	 * Declared among the flags, but it changes only through setSystime. Setting a flag does not
	 * refresh it.
	 */
	private Date systime;
	/**
	 * Declared after systime. Field order affects neither the accessors nor default Java
	 * serialization, which matches fields by name.
	 */
	private Integer statusProtect;
	private Integer statusServe;
	private Integer statusNotActive;

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getUserid() {
		return this.userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public Integer getStatusNewDaxia() {
		return this.statusNewDaxia;
	}

	public void setStatusNewDaxia(Integer statusNewDaxia) {
		this.statusNewDaxia = statusNewDaxia;
	}

	public Integer getStatusNewJingying() {
		return this.statusNewJingying;
	}

	public void setStatusNewJingying(Integer statusNewJingying) {
		this.statusNewJingying = statusNewJingying;
	}

	public Integer getStatusDynamic() {
		return this.statusDynamic;
	}

	public void setStatusDynamic(Integer statusDynamic) {
		this.statusDynamic = statusDynamic;
	}

	public Integer getStatusProxy() {
		return this.statusProxy;
	}

	public void setStatusProxy(Integer statusProxy) {
		this.statusProxy = statusProxy;
	}

	public Date getSystime() {
		return this.systime;
	}

	public void setSystime(Date systime) {
		this.systime = systime;
	}

	public Integer getStatusMianjian() {
		return statusMianjian;
	}

	public void setStatusMianjian(Integer statusMianjian) {
		this.statusMianjian = statusMianjian;
	}

	public Integer getStatusNewRecommend() {
		return statusNewRecommend;
	}

	public void setStatusNewRecommend(Integer statusNewRecommend) {
		this.statusNewRecommend = statusNewRecommend;
	}

	public Integer getStatusProfessional() {
		return statusProfessional;
	}

	public void setStatusProfessional(Integer statusProfessional) {
		this.statusProfessional = statusProfessional;
	}

	public Integer getStatusProtect() {
		return statusProtect;
	}

	public void setStatusProtect(Integer statusProtect) {
		this.statusProtect = statusProtect;
	}

	public Integer getStatusServe() {
		return statusServe;
	}

	public void setStatusServe(Integer statusServe) {
		this.statusServe = statusServe;
	}

	public Integer getStatusNotActive() {
		return statusNotActive;
	}

	/**
	 * Stores the value as given. It is not kept consistent with any other flag.
	 */
	public void setStatusNotActive(Integer statusNotActive) {
		this.statusNotActive = statusNotActive;
	}
}
