/*
 * Response for the talent listing: users, a list of trade options, a latest Date, and an orders
 * list of CodeValue entries that defaults to one shared list built at class load.
 */
package com.mivator.service.model.vo.portal;

import com.mivator.service.model.entity.PostRecommendType;
import com.mivator.service.model.entity.User;
import com.mivator.service.model.vo.base.CodeValue;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TalentData {

    public static String FANS = "fans";

    public static String AFFECT = "affect";

    public static String LATEST = "latest";

    public static String VOB ="vob";

    public static String PAY_USER = "payuser";

    public static String WARRANTY = "warranty";

    /**
     * Holds four of the six codes declared above, in the order LATEST, PAY_USER, FANS, WARRANTY,
     * and AFFECT and VOB get no entry. Instances keep a reference to this one list, so changing it
     * in place affects all of them.
     */
    private static List<CodeValue> DEFAULT_ORDERS = new ArrayList<>();

    List<CodeValue> orders = DEFAULT_ORDERS;

    List<PostRecommendType> trades;

    List<User> users;

    Date latest;

    static {
        DEFAULT_ORDERS.add(new CodeValue(LATEST, "最新加入"));
        DEFAULT_ORDERS.add(new CodeValue(PAY_USER, "星级会员"));
        DEFAULT_ORDERS.add(new CodeValue(FANS, "关注度"));
        DEFAULT_ORDERS.add(new CodeValue(WARRANTY, "人才合作"));
    }

    public List<CodeValue> getOrders() {
        return orders;
    }

    public void setOrders(List<CodeValue> orders) {
        this.orders = orders;
    }


    public List<PostRecommendType> getTrades() {
        return trades;
    }

    public void setTrades(List<PostRecommendType> trades) {
        this.trades = trades;
    }

    public List<User> getUsers() {
        return users;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }

    public Date getLatest() {
        return latest;
    }

    public void setLatest(Date latest) {
        this.latest = latest;
    }
}
