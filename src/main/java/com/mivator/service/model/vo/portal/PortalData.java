/*
 * Holder for two lists of portal items, slides and tops, exposed through plain accessors with no
 * defaults; unset lists read as null.
 */
package com.mivator.service.model.vo.portal;

import com.mivator.service.model.entity.PortalItem;

import java.util.List;

public class PortalData {

	public List<PortalItem> getSlides() {
		return slides;
	}
	public void setSlides(List<PortalItem> slides) {
		this.slides = slides;
	}
	public List<PortalItem> getTops() {
		return tops;
	}
	public void setTops(List<PortalItem> tops) {
		this.tops = tops;
	}

	List<PortalItem> slides;

	List<PortalItem> tops;
	
}
