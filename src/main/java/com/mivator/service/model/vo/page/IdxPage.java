/*
 * Offset-based paging in which page holds a record offset rather than a page number; both getters
 * fall back to 0 and 20 when their field is null.
 */
package com.mivator.service.model.vo.page;

/**
 * 列表分页
 * 根据页 索引 切割记录
 */
public class IdxPage {
        
	private Integer page;
	private Integer size;

	public Integer getPage() {
		return page==null?0:page;
	}

	public void setPage(Integer page) {
		this.page = page != null && page >= 0 ? page : 0;
	}

	public Integer getSize() {
		return size==null?20:size;
	}

	public void setSize(Integer size) {
		this.size = size != null && size >= 1 ? size : 20;
	}
	/**
	 * Converts a one-based page number into an offset using the current size, so set the size
	 * first. With size 10, pi 3 gives offset 20; a null value or one below 1 gives 0.
	 */
	public void setPageIndex(Integer pi) {
		this.page = pi != null && pi >= 1 ? (pi-1)*getSize() : 0;
	}
	/**
	 * Reverses setPageIndex by integer division. Offset 20 with size 10 gives 3, and an offset off
	 * a page boundary, such as 25, rounds down to 3.
	 */
	public int getPageIndex() {
		int start = getPage();
		int size = getSize();
		return start / size + 1;
	}
}
