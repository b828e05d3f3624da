/*
 * Describes one Serializable row of a personal home page list: an int type from the TYPE_ codes,
 * title and content text, a list of interest strings and a UserHomeModel.
 */
package com.mivator.model;

import com.mivator.service.cache.model.UserHomeModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * isShowLine starts true, so a new row shows the line until the field is set to false.
 */
public class PersonalHomeModel implements Serializable{
	public static final int TYPE_SECTION = 0;
	public static final int TYPE_USER_HEAD_ICON = 1;
	public static final int TYPE_NORMAL_ITEM = 2;
	public static final int TYPE_TITLE = 3;
	public static final int TYPE_VAVIFY = 4;
	public static final int TYPE_WORKS = 5;
	public static final int TYPE_INTEREST = 6;
	public static final int TYPE_PROGRESS = 7;
	public static final int TYPE_SCORE = 8;
	public static final int TYEP_LEVEL = 9;
	
	/**
	 * 是否显示虚线
	 */
	public boolean isShowLine = true;
	/**
	 * Ten codes, 0 to 9 in order, so each code equals its index. TYEP_LEVEL, which is 9, comes
	 * last.
	 */
	public final static int[] PERSONAL_HOME_TYPE_ARR = {
		TYPE_SECTION,
		TYPE_USER_HEAD_ICON,
		TYPE_NORMAL_ITEM,
		TYPE_TITLE,
		TYPE_VAVIFY,
		TYPE_WORKS,
		TYPE_INTEREST,
		TYPE_PROGRESS,
		TYPE_SCORE,
		TYEP_LEVEL
	};
	
	/**
	 * Held fixed, so serialized rows stay readable for as long as the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = -7072028339781947482L;
	private int type;
	private String title;
	private String content;
	private ArrayList<String> interest;
	
	/**
	 * Serialized along with the row. Writing the row throws NotSerializableException if this
	 * object's class is not Serializable.
	 */
	private UserHomeModel homeModel;
	public ArrayList<String> getInterest() {
		return interest;
	}
	public void setInterest(ArrayList<String> interest) {
		this.interest = interest;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public UserHomeModel getHomeModel() {
		return homeModel;
	}
	public void setHomeModel(UserHomeModel homeModel) {
		this.homeModel = homeModel;
	}
}
