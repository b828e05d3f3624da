/*
 * Entry type of UserHomeDataModel.warranty, holding paired Def and Xy price fields plus status,
 * location and timing data.
 */
package com.mivator.userdetail.entity;

import java.util.Date;

import main.mmwork.com.mmworklib.utils.IEntity;

public class XyServeModel implements IEntity{

    public Integer showtype;
    public Integer cityid;
    public String userid;

    public Integer attribute;
    public String title;
    public String coverpic;
    public String priceTypeDef;
    public Integer tradeid;
    public Integer ismianyi;
    public Integer lianluo;


    /**
     * Price type and amount come in two pairs, Def and Xy, each a string type next to a boxed
     * Integer amount that may be null.
     */
    public String priceTypeXy;
    public Integer priceXy;


    public Integer priceDef;

    //订单状态
    public Integer status;

    public Integer provinceid;
    public Integer overtype;

    public Integer count;

    public Integer classnum; //套餐类型,就是咨询类或ZP类等
    public Integer classid; //CASEID

    public Integer id;

    public String servecode;//维权编号-参考用户使用的服务申请

    public Date systime;
    public Date updatetime;

    public XyServeModel(){

    }


}
