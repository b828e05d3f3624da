/*
 * Serializable bean for one item of a post, holding a type code, five string slots c1 to c5,
 * picture width and height and an UploadPicture; only type, c1 and pic can be set through methods.
 */
package com.mivator.service.model.entity;

import com.mivator.service.model.vo.upload.UploadPicture;

import java.io.Serializable;

public class PostItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer type;
	private String c1;
	private String c2;
	private String c3;
	private String c4;
	private String c5;
	/**
	 * Width and height are stored apart from pic, and no code here keeps them in step with it.
	 */
	private Integer picWidth;
	private Integer picHeight;
	private UploadPicture pic;

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getC1() {
		return c1;
	}

	public void setC1(String c1) {
		this.c1 = c1;
	}

	public String getC2() {
		return c2;
	}

	public String getC3() {
		return c3;
	}

	public String getC4() {
		return c4;
	}

	public String getC5() {
		return c5;
	}

	public Integer getPicWidth() {
		return picWidth;
	}

	public Integer getPicHeight() {
		return picHeight;
	}

	public UploadPicture getPic() {
		return pic;
	}

	public void setPic(UploadPicture pic) {
		this.pic = pic;
	}
}
