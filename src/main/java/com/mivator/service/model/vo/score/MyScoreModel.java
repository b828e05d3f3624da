/*
 * Holds score data as public fields: a user, a list of users, PostRecommendType filters and a new
 * count, plus an itemType of 0 or 1. An instance is filled from a ScoreData, or rebuilt from an
 * Android Parcel through CREATOR, which reads back what writeToParcel wrote.
 */
package com.mivator.service.model.vo.score;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.model.entity.PostRecommendType;
import com.mivator.service.model.entity.User;

import java.util.List;

public class MyScoreModel implements Parcelable {

	public static final int TYPE_NORMAL = 0;
	public static final int TYPE_MORE = 1;

	/**
	 * Lists both item-type codes in order, 0 then 1.
	 */
	public static int[] TYPE_ARR = new int[]{TYPE_NORMAL,TYPE_MORE};

	/**
	 * itemType is not written to the Parcel, so an unparceled copy always comes back as
	 * TYPE_NORMAL.
	 */
	public int itemType = TYPE_NORMAL;

	/**
	 * 用户
	 */
	public User user;

	/**
	 * 用户数据
	 */
	public List<User> users;

	/**
	 * 筛选
	 */
	public List<PostRecommendType> filters;
	/**
	 * 新的评分和点评数
	 */
    public Integer newCount;

	/**
	 * score must not be null, and the two lists are shared with the ScoreData rather than rebuilt.
	 */
	public MyScoreModel(ScoreData score){
		this.user = score.getVu();
		this.users = score.getUsers();
		this.filters = score.getFilters();
        this.newCount = score.getNewCount();
	}
	/**
	 * Reads in the exact order that writeToParcel writes (user, users, filters, newCount), so
	 * changing one side without the other misreads the parcel. readArrayList returns a raw
	 * ArrayList, which is assigned unchecked to the typed lists.
	 */
	public MyScoreModel(Parcel in) {
		user = (User) in.readValue(Object.class.getClassLoader());
		users = in.readArrayList(Object.class.getClassLoader());
		filters = in.readArrayList(Object.class.getClassLoader());
        newCount = (Integer) in.readValue((Integer.class.getClassLoader()));
	}

	/**
	 * Returns 0 because the written contents hold no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(user);
		dest.writeValue(users);
		dest.writeValue(filters);
        dest.writeValue(newCount);
	}

	public static final Parcelable.Creator<MyScoreModel> CREATOR = new Parcelable.Creator<MyScoreModel>() {

		@Override
		public MyScoreModel createFromParcel(Parcel source) {
			return new MyScoreModel(source);
		}

		@Override
		public MyScoreModel[] newArray(int size) {
			return new MyScoreModel[size];
		}
	};

}
