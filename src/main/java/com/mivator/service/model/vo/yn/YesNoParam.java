/*
 * Request options: a boxed id and page, each null until its setter is called.
 */
package com.mivator.service.model.vo.yn;

public class YesNoParam {

	private Integer id;
	private Integer page;

	public void setId(Integer id) {
		this.id = id;
	}

	public void setPage(Integer page) {
		this.page = page;
	}
}
