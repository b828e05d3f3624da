/*
 * Paged request naming one dynamic by its Integer id; showWork is a flag whose stated value is 1,
 * and both stay null until set.
 */
package com.mivator.service.model.vo.dynamic;

import com.mivator.service.model.vo.page.Page;

//查询动态的浏览者
public class DynamicVisitorsParam extends Page{
	Integer id;//动态id

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	Integer showWork;//是否查询作者的视觉作品 1-是

	public Integer getShowWork() {
		return showWork;
	}

	public void setShowWork(Integer showWork) {
		this.showWork = showWork;
	}
	
}
