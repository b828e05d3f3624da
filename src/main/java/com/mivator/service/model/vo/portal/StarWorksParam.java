/*
 * Request filters for the star-works listing on top of Page's paging fields: period and qt as
 * strings, and post type, stars and order as boxed Integers that stay null when absent.
 */
package com.mivator.service.model.vo.portal;

import com.mivator.service.model.vo.page.Page;

public class StarWorksParam extends Page {

    /**
     * A String here, while StarShowParam carries period as an Integer.
     */
    String period;

    String qt;

    Integer posttype;

    Integer stars;

    Integer order;

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getQt() {
        return qt;
    }

    public void setQt(String qt) {
        this.qt = qt;
    }

    public Integer getPosttype() {
        return posttype;
    }

    public void setPosttype(Integer posttype) {
        this.posttype = posttype;
    }

    public Integer getStars() {
        return stars;
    }

    public void setStars(Integer stars) {
        this.stars = stars;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }
}
