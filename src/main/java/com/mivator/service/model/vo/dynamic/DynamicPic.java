/*
 * Read-only picture record with an id, type codes, a topic id and a picture string.
 */
package com.mivator.service.model.vo.dynamic;

import java.io.Serializable;

public class DynamicPic implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * All numeric fields are boxed and may be null, so unboxing a getter result needs a null check
	 * first.
	 */
	private Integer dtype;
	private Integer id;
	private String pic;
	private Integer topicid;
	private Integer type;

	public Integer getDtype() {
		return dtype;
	}

	public Integer getId() {
		return id;
	}

	public String getPic() {
		return pic;
	}

	public Integer getTopicid() {
		return topicid;
	}

	public Integer getType() {
		return type;
	}
}
