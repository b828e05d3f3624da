/*
 * Plain holder of upload settings: a key, upload and web server strings, an upload URL, a temp
 * path and a uid. The fields are package-private, so classes in the same package can read or write
 * them without the accessors. Nothing is checked or given a default.
 */
package com.mivator.service.model.vo.upload;

public class UploadServerInfo {
	String upKey;
	String uploadserver;
	String webserver;
	String uploadurl;
	String tempPath;
	String uid;
	public String getUpKey() {
		return upKey;
	}
	public void setUpKey(String upKey) {
		this.upKey = upKey;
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
	public String getUploadurl() {
		return uploadurl;
	}
	public void setUploadurl(String uploadurl) {
		this.uploadurl = uploadurl;
	}
	public String getTempPath() {
		return tempPath;
	}
	public void setTempPath(String tempPath) {
		this.tempPath = tempPath;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}

	
}
