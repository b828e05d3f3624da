/*
 * Request for the recommended-talent listing: a level id and an order id, both boxed so they stay
 * null when not given, plus Page's paging fields.
 */
package com.mivator.service.model.vo.portal;

import com.mivator.service.model.vo.page.Page;

public class TalentRecommendParam extends Page {

    Integer lvl;

    Integer order;

    public Integer getLvl() {
        return lvl;
    }

    public void setLvl(Integer lvl) {
        this.lvl = lvl;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }
}
