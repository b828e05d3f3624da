/*
 * Serializable ad entry with an image, a link given by type, target and id, a sort seq and a
 * topictype. Every field is nullable and read-only here.
 */
package com.mivator.service.model.entity;

import java.io.Serializable;

public class IosAds implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private String image;
	private String linkType;
	private String link;
	private String linkId;
	private Integer seq;
	private Integer topictype;

	public Integer getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public String getLinkType() {
		return linkType;
	}

	public String getLink() {
		return link;
	}

	public String getLinkId() {
		return linkId;
	}

	public Integer getSeq() {
		return seq;
	}

	public Integer getTopictype() {
		return topictype;
	}
}
