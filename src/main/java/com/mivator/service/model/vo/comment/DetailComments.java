/*
 * Bundles a commented subject with its comments: fields named like CommentType constants hold the
 * subject as the matching entity type, talent holds a User, and comments holds XyComment items. It
 * is a plain mutable holder with no checks, so any mix of fields may be set and unset ones stay
 * null.
 */
package com.mivator.service.model.vo.comment;

import com.mivator.service.model.entity.Post;
import com.mivator.service.model.entity.User;
import com.mivator.service.model.entity.UserJob;
import com.mivator.service.model.entity.UserServe;
import com.mivator.service.model.entity.Xingyu;
import com.mivator.service.model.entity.XyComment;
import com.mivator.service.model.entity.XyServe;
import com.mivator.service.model.vo.dynamic.DynamicData;

import java.util.List;

public class DetailComments {

	Post works;
	Xingyu saying;
	/**
	 * talent has no CommentType counterpart, and score and topic have no field here.
	 */
	User talent;
	UserServe service;
	UserJob offer;
	XyServe warranty;
	DynamicData status;
	/**
	 * setComments stores the caller's list reference, so later changes to that list show through
	 * getComments.
	 */
	List<XyComment> comments;
	
	public Post getWorks() {
		return works;
	}
	public void setWorks(Post works) {
		this.works = works;
	}
	public Xingyu getSaying() {
		return saying;
	}
	public void setSaying(Xingyu saying) {
		this.saying = saying;
	}
	public User getTalent() {
		return talent;
	}
	public void setTalent(User talent) {
		this.talent = talent;
	}
	public UserServe getService() {
		return service;
	}
	public void setService(UserServe service) {
		this.service = service;
	}
	public UserJob getOffer() {
		return offer;
	}
	public void setOffer(UserJob offer) {
		this.offer = offer;
	}
	public XyServe getWarranty() {
		return warranty;
	}
	public void setWarranty(XyServe warranty) {
		this.warranty = warranty;
	}
	public DynamicData getStatus() {
		return status;
	}
	public void setStatus(DynamicData status) {
		this.status = status;
	}
	public List<XyComment> getComments() {
		return comments;
	}
	public void setComments(List<XyComment> comments) {
		this.comments = comments;
	}
	



	
	
}
