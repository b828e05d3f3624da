/*
 * Serializable, read-only view of a topic: id, title, name, picture, urlKey, comment and item
 * counts, a list of IosAds entries, and a list of items of the type parameter T.
 */
package com.mivator.service.model.vo.topic;

import com.mivator.service.model.entity.IosAds;

import java.io.Serializable;
import java.util.ArrayList;

public class TopicData<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String title;
	private String name;
	private String pic;
	private String urlKey;
	private int commentCount;
	private int itemCount;
	private ArrayList<IosAds> ads;
	/**
	 * The element type is fixed by the caller's choice of T, and getList returns the stored list
	 * itself, so changes made through it show up in this object.
	 */
	private ArrayList<T> list;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getName() {
		return name;
	}

	public String getPic() {
		return pic;
	}

	public String getUrlKey() {
		return urlKey;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public int getItemCount() {
		return itemCount;
	}

	public ArrayList<IosAds> getAds() {
		return ads;
	}

	public ArrayList<T> getList() {
		return list;
	}
}
