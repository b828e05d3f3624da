/*
 * Collects the filter, hot, id, page, qtype and CommentType values for a comment query, through
 * setters only.
 */
package com.mivator.service.model.vo.comment;

public class CommentQueryParam {

	/**
	 * Primitive ints default to 0 when their setter is not called, so 0 cannot be told apart from
	 * unset.
	 */
	private int filter;
	private int hot;
	private int id;
	private int page;
	private int qtype;
	private CommentType type;

	public void setFilter(int filter) {
		this.filter = filter;
	}

	public void setHot(int hot) {
		this.hot = hot;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setQtype(int qtype) {
		this.qtype = qtype;
	}

	public void setType(CommentType type) {
		this.type = type;
	}
}
