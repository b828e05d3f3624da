/*
 * Page-number paging where getStart derives a zero-based record offset from a one-based page and a
 * size, unless setOStart has supplied an explicit offset.
 */
package com.mivator.service.model.vo.page;

/**
 * 切割记录
 */
public class Page {
        
	private Integer page;
	private Integer size;

	public Integer getPage() {
		return page==null?1:page;
	}

	public void setPage(Integer page) {
		this.page = page != null && page >= 1 ? page : 1;
	}

	public Integer getSize() {
		return size==null?20:size;
	}

	public void setSize(Integer size) {
		this.size = size != null && size >= 1 ? size : 20;
	}

	private Integer oStart;
	/**
	 * With page 3 and size 20 the start is 40. With the defaults of page 1 and size 20 it is 0.
	 * Once setOStart has been called, the stored offset wins whatever the page and size are.
	 */
	public int getStart() {
		if(oStart==null)
			return (getPage()-1)*getSize();
		else
			return oStart;
	}
	public void setOStart(int start){
		oStart=start;
	}
}
