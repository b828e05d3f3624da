/*
 * Request filters for the star-show listing, adding a type string and four numeric ids to the
 * paging fields inherited from Page.
 */
package com.mivator.service.model.vo.portal;

import com.mivator.service.model.vo.page.Page;

public class StarShowParam extends Page {

    String type;

    /**
     * Boxed Integer rather than int, so this and the other ids stay null when the request leaves
     * them out instead of reading as 0.
     */
    Integer catlogid;

    Integer period;

    Integer recommendid;

    Integer elitetype;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getCatlogid() {
        return catlogid;
    }

    public void setCatlogid(Integer catlogid) {
        this.catlogid = catlogid;
    }

    public Integer getPeriod() {
        return period;
    }

    public void setPeriod(Integer period) {
        this.period = period;
    }

    public Integer getRecommendid() {
        return recommendid;
    }

    public void setRecommendid(Integer recommendid) {
        this.recommendid = recommendid;
    }

    public Integer getElitetype() {
        return elitetype;
    }

    public void setElitetype(Integer elitetype) {
        this.elitetype = elitetype;
    }
}
