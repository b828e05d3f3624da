/*
 * Response for the recommended-talent listing. It extends Page, so besides users and totalPage it
 * carries the paging fields, and it offers lvls and orders option lists that default to shared
 * lists built once at class load.
 */
package com.mivator.service.model.vo.portal;

import com.mivator.service.model.entity.PostRecommendType;
import com.mivator.service.model.entity.User;
import com.mivator.service.model.vo.page.Page;

import java.util.ArrayList;
import java.util.List;

public class TalentRecommendData extends Page {

    private static List<PostRecommendType> DEFAULT_LVLS = new ArrayList<>();
    private static List<PostRecommendType> DEFAULT_ORDERS = new ArrayList<>();

    List<User> users;

    List<PostRecommendType> lvls = DEFAULT_LVLS;
    List<PostRecommendType> orders = DEFAULT_ORDERS;

    Integer totalPage;

    static {
        // Level ids 0, 1, 2 match their list positions, unlike the order ids below.
        DEFAULT_LVLS.add(new PostRecommendType(0, "全部"));
        DEFAULT_LVLS.add(new PostRecommendType(1, "精英"));
        DEFAULT_LVLS.add(new PostRecommendType(2, "明星"));
    }

    static {
        // Order ids are spaced out as 0, 10, 30, so the third entry has id 30 and an id cannot be
        // used as an index into this list.
        DEFAULT_ORDERS.add(new PostRecommendType(0, "最新"));
        DEFAULT_ORDERS.add(new PostRecommendType(10, "关注度"));
        DEFAULT_ORDERS.add(new PostRecommendType(30, "星级会员"));
    }

    public Integer getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }

    public List<PostRecommendType> getLvls() {
        return lvls;
    }

    public void setLvls(List<PostRecommendType> lvls) {
        this.lvls = lvls;
    }

    public List<PostRecommendType> getOrders() {
        return orders;
    }

    public void setOrders(List<PostRecommendType> orders) {
        this.orders = orders;
    }

    public List<User> getUsers() {
        return users;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }
}
