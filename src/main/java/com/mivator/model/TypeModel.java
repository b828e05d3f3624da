/*
 * Holds two counts, dynamicCount and experienceCount, with plain accessors and no checks.
 */
package com.mivator.model;

public class TypeModel {
	private int dynamicCount;
	private int experienceCount;
	
	public int getDynamicCount() {
		return dynamicCount;
	}
	public void setDynamicCount(int dynamicCount) {
		this.dynamicCount = dynamicCount;
	}
	public int getExperienceCount() {
		return experienceCount;
	}
	public void setExperienceCount(int experienceCount) {
		this.experienceCount = experienceCount;
	}
	
}
