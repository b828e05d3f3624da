/*
 * Holds one boxed id, so passing null leaves it empty.
 */
package com.mivator.service.model.vo.dic;

public class DicParam {

	private Integer id;

	public void setId(Integer id) {
		this.id = id;
	}
}
