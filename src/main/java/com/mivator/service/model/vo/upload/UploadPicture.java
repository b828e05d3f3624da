/*
 * Serializable upload result in which id can be both read and written, while logoId can only be
 * set and stays 0 when unset.
 */
package com.mivator.service.model.vo.upload;

import java.io.Serializable;

public class UploadPicture implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private int logoId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLogoId(int logoId) {
		this.logoId = logoId;
	}
}
