/*
 * Holds one log entry of a fan-growth task setting as plain mutable properties. It has the same
 * Integer limit, count and status fields as UserFansTask, and a creation timestamp where the task
 * has an update timestamp. Data flows only through setters in and getters out, with no validation,
 * derivation or shared state. Copying a task into a log entry therefore means calling each
 * matching setter with the task's getter value, plus setting the creation date separately.
 */
package com.mivator.service.model.entity;

import java.io.Serializable;
import java.util.Date;

public class UserFansTaskLog implements Serializable {

	/**
	 * Serialization id kept apart from the task class's id. Java checks it on deserialization, so
	 * a stored log stream only reads back while this value stays the same.
	 */
	private static final long serialVersionUID = 352443021681143142L;
    /**
     * Identifier of the log row itself. It is separate from any task id, since no field here links
     * the entry back to a UserFansTask.
     */
    private Integer id;
    /**
     * Each start, end and count triple is stored without comparison. A log entry may hold, for
     * instance, userStart 50 with userEnd 20 exactly as it was passed in.
     */
    private Integer dateStart;						//任务开始时间（天）
    private Integer dateEnd;							//任务结束时间（天）
    private Integer dateNumb;							//时间内需要完成任务数
    private Integer numbStart;							//任务量开始（人）
    private Integer numbEnd;							//任务量结束（人）
    /**
     * Boxed Integer, so an unset count reads as null. Arithmetic on it unboxes and throws
     * NullPointerException in that case.
     */
    private Integer numb;								//需要完成千粉运营数量（人）
    private Integer jingyingStart;						//需求量开始（串/入）
    private Integer jingyingEnd;						//需求量结束（串/入）
    private Integer jingyingNumb;						//需求量（串）
    /**
     * Whole-number percentage, with 45 meaning forty-five percent; no bounds are applied.
     */
    private Integer jingyingVeriStart;					//认证百分比开始（%）
    private Integer jingyingVeriEnd;					//认证百分比结束（%）
    private Integer jingyingVeriNumb;					//需求量的认证百分比（%）
    private Integer userStart;							//用户点赞范围开始（人）
    private Integer userEnd;							//用户点赞范围结束（人）
    private Integer userNumb;							//需要完成的用户关注数量（人）
    private Integer userNewStart;						//新用户点赞范围开始（人）
    private Integer userNewEnd;						//新用户点赞范围结束（人）
    private Integer userNewNumb;						//需要完成的新用户关注数量（人）
    private Integer mingxingStart;						//明星点赞范围开始（人）
    private Integer mingxingEnd;						//明星点赞范围结束（人）
    private Integer mingxingNumb;						//需要完成的明星关注量（人）
    private Integer huiyuanStart;						//会员点赞范围开始（人）
    private Integer huiyuanEnd;						//会员点赞范围结束（人）
    private Integer huiyuanNumb;						//需要完成的会员关注量（人）
    /**
     * Any Integer or null is accepted, as nothing in the class gives the status values meaning.
     */
    private Integer status;							//状态
    /**
     * Creation timestamp, the only field that differs from the task class. It must be set
     * explicitly, because nothing fills it in by default.
     */
    private Date createDate;							//插入时间

    /**
     * The getters return stored fields directly and the setters overwrite them. Reading before
     * setting yields null for every property.
     */
    public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getDateStart() {
		return dateStart;
	}
	public void setDateStart(Integer dateStart) {
		this.dateStart = dateStart;
	}
	public Integer getDateEnd() {
		return dateEnd;
	}
	public void setDateEnd(Integer dateEnd) {
		this.dateEnd = dateEnd;
	}
	public Integer getDateNumb() {
		return dateNumb;
	}
	public void setDateNumb(Integer dateNumb) {
		this.dateNumb = dateNumb;
	}
	public Integer getNumbStart() {
		return numbStart;
	}
	public void setNumbStart(Integer numbStart) {
		this.numbStart = numbStart;
	}
	public Integer getNumbEnd() {
		return numbEnd;
	}
	public void setNumbEnd(Integer numbEnd) {
		this.numbEnd = numbEnd;
	}
	public Integer getNumb() {
		return numb;
	}
	public void setNumb(Integer numb) {
		this.numb = numb;
	}
	public Integer getJingyingStart() {
		return jingyingStart;
	}
	public void setJingyingStart(Integer jingyingStart) {
		this.jingyingStart = jingyingStart;
	}
	public Integer getJingyingEnd() {
		return jingyingEnd;
	}
	public void setJingyingEnd(Integer jingyingEnd) {
		this.jingyingEnd = jingyingEnd;
	}
	public Integer getJingyingNumb() {
		return jingyingNumb;
	}
	public void setJingyingNumb(Integer jingyingNumb) {
		this.jingyingNumb = jingyingNumb;
	}
	public Integer getJingyingVeriStart() {
		return jingyingVeriStart;
	}
	public void setJingyingVeriStart(Integer jingyingVeriStart) {
		this.jingyingVeriStart = jingyingVeriStart;
	}
	public Integer getJingyingVeriEnd() {
		return jingyingVeriEnd;
	}
	public void setJingyingVeriEnd(Integer jingyingVeriEnd) {
		this.jingyingVeriEnd = jingyingVeriEnd;
	}
	public Integer getJingyingVeriNumb() {
		return jingyingVeriNumb;
	}
	public void setJingyingVeriNumb(Integer jingyingVeriNumb) {
		this.jingyingVeriNumb = jingyingVeriNumb;
	}
	public Integer getUserStart() {
		return userStart;
	}
	public void setUserStart(Integer userStart) {
		this.userStart = userStart;
	}
	public Integer getUserEnd() {
		return userEnd;
	}
	public void setUserEnd(Integer userEnd) {
		this.userEnd = userEnd;
	}
	public Integer getUserNumb() {
		return userNumb;
	}
	public void setUserNumb(Integer userNumb) {
		this.userNumb = userNumb;
	}
	public Integer getUserNewStart() {
		return userNewStart;
	}
	public void setUserNewStart(Integer userNewStart) {
		this.userNewStart = userNewStart;
	}
	public Integer getUserNewEnd() {
		return userNewEnd;
	}
	public void setUserNewEnd(Integer userNewEnd) {
		this.userNewEnd = userNewEnd;
	}
	public Integer getUserNewNumb() {
		return userNewNumb;
	}
	public void setUserNewNumb(Integer userNewNumb) {
		this.userNewNumb = userNewNumb;
	}
	public Integer getMingxingStart() {
		return mingxingStart;
	}
	public void setMingxingStart(Integer mingxingStart) {
		this.mingxingStart = mingxingStart;
	}
	public Integer getMingxingEnd() {
		return mingxingEnd;
	}
	public void setMingxingEnd(Integer mingxingEnd) {
		this.mingxingEnd = mingxingEnd;
	}
	public Integer getMingxingNumb() {
		return mingxingNumb;
	}
	public void setMingxingNumb(Integer mingxingNumb) {
		this.mingxingNumb = mingxingNumb;
	}
	public Integer getHuiyuanStart() {
		return huiyuanStart;
	}
	public void setHuiyuanStart(Integer huiyuanStart) {
		this.huiyuanStart = huiyuanStart;
	}
	public Integer getHuiyuanEnd() {
		return huiyuanEnd;
	}
	public void setHuiyuanEnd(Integer huiyuanEnd) {
		this.huiyuanEnd = huiyuanEnd;
	}
	public Integer getHuiyuanNumb() {
		return huiyuanNumb;
	}
	public void setHuiyuanNumb(Integer huiyuanNumb) {
		this.huiyuanNumb = huiyuanNumb;
	}
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	/**
	 * Returns the held Date instance itself, so mutating it alters the logged creation time.
	 */
	public Date getCreateDate() {
		return createDate;
	}
	/**
	 * Stores the caller's Date reference as is. Reusing and modifying that same Date afterwards
	 * also changes this entry.
	 */
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}
	
}
