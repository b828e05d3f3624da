/*
 * Serializable pair of a stored picture name and the path used to visit it. UploadStatus.setPic
 * copies these two values from the first pair in its list.
 */
package com.mivator.service.model.vo.upload;

import java.io.Serializable;

public class UploadFilePath implements Serializable {
	private static final long serialVersionUID = 2968911327688777887L;
	private String picName;
	private String visitPath;

	public String getPicName() {
		return picName;
	}

	public void setPicName(String picName) {
		this.picName = picName;
	}

	public String getVisitPath() {
		return visitPath;
	}

	public void setVisitPath(String visitPath) {
		this.visitPath = visitPath;
	}
}
