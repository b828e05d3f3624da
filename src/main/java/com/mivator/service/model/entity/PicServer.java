/*
 * Holds one image server entry as a serializable bean: an upload address, a read address, a tag
 * and a type, each with a plain getter and setter.
 */
package com.mivator.service.model.entity;

import java.io.Serializable;

public class PicServer implements Serializable{
	private static final long serialVersionUID = 9098320761652175144L;
	private Integer id;
	private String uploadserver;//上传图片的地址
	private String webserver;//读取图片的地址
	private String webservertag;//标签
	/**
	 * type is a String, not a number, so comparisons must use equals rather than ==, and a null
	 * value means it was never set.
	 */
	private String type;

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getUploadserver() {
		return uploadserver;
	}
	public void setUploadserver(String uploadserver) {
		this.uploadserver = uploadserver;
	}
	public String getWebserver() {
		return webserver;
	}
	public void setWebserver(String webserver) {
		this.webserver = webserver;
	}
	public String getWebservertag() {
		return webservertag;
	}
	public void setWebservertag(String webservertag) {
		this.webservertag = webservertag;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}



}
