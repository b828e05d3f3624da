/*
 * Collects five lists for Parcel transfer: periods, lids and catalogs as PostRecommendModel, users
 * as StarContactModel, and citys as CityModel. They are filled either from a UserLadderData
 * response, where each list is built only when its source list is non-empty, or from a
 * XingXingTable, which fills users alone. The Parcel constructor and writeToParcel handle the five
 * lists in the order periods, lids, users, catalogs, citys.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.database.table.StarContactTable;
import com.mivator.service.database.table.XingXingTable;
import com.mivator.service.model.entity.PostRecommendType;
import com.mivator.service.model.entity.User;
import com.mivator.service.model.vo.user.UserLadderData;

import java.util.ArrayList;

public class XingXingModel implements Parcelable {
    public ArrayList<PostRecommendModel> periods;
    public ArrayList<PostRecommendModel> lids;
    public ArrayList<StarContactModel> users;
    public ArrayList<PostRecommendModel> catalogs;
    public ArrayList<CityModel> citys;

    public XingXingModel(){

    }
    /**
     * A null or empty source list leaves the matching field null, not empty. For example,
     * getLids() returning an empty list keeps lids null. resultData itself must be non-null.
     */
    public XingXingModel(UserLadderData resultData) {
        if (null != resultData.getPeriods() && resultData.getPeriods().size() > 0) {
            periods = new ArrayList<>();
            for (PostRecommendType prt : resultData.getPeriods()) {
                PostRecommendModel pModel = new PostRecommendModel(prt);
                periods.add(pModel);
            }
        }
        if (null != resultData.getLids() && resultData.getLids().size() > 0) {
            lids = new ArrayList<>();
            for (PostRecommendType prt : resultData.getLids()) {
                PostRecommendModel pModel = new PostRecommendModel(prt);
                lids.add(pModel);
            }
        }
        if (null != resultData.getUsers() && resultData.getUsers().size() > 0) {
            users = new ArrayList<>();
            for (User u : resultData.getUsers()) {
                StarContactModel sModel = new StarContactModel(u);
                users.add(sModel);
            }
        }
        if (null != resultData.getCatalogs() && resultData.getCatalogs().size() > 0) {
            catalogs = new ArrayList<>();
            for (PostRecommendType prt : resultData.getCatalogs()) {
                PostRecommendModel pModel = new PostRecommendModel(prt);
                catalogs.add(pModel);
            }
        }
        if (null != resultData.getCitys() && resultData.getCitys().size() > 0) {
            citys = new ArrayList<>();
            // The source items are already CityModel. Each one is passed to the CityModel
            // constructor, so citys holds new instances rather than the source objects.
            for (CityModel cityModel : resultData.getCitys()) {

                CityModel cm = new CityModel(cityModel);
                citys.add(cm);
            }

        }
    }

    /**
     * Only users is set, and only when tb.datalist holds rows, so the other four lists stay null.
     * datalist must be non-null because size() is called on it directly.
     */
    public XingXingModel(XingXingTable tb){
        if (tb.datalist.size() > 0) {
            users = new ArrayList<>();
            for (StarContactTable t : tb.datalist){
                StarContactModel model = new StarContactModel(t);
                users.add(model);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every list is created before reading, so a restored instance has five non-null lists even
     * where the writer's fields were null.
     */
    public XingXingModel(Parcel in) {
        this.periods = new ArrayList<PostRecommendModel>();
        in.readTypedList(this.periods, PostRecommendModel.CREATOR);
        this.lids = new ArrayList<PostRecommendModel>();
        in.readTypedList(this.lids, PostRecommendModel.CREATOR);
         this.users = new ArrayList<StarContactModel>();
        in.readTypedList(this.users, StarContactModel.CREATOR);
        this.catalogs = new ArrayList<PostRecommendModel>();
        in.readTypedList(this.catalogs, PostRecommendModel.CREATOR);
        this.citys = new ArrayList<CityModel>();
        in.readTypedList(this.citys, CityModel.CREATOR);

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList also accepts a null list. The reader then leaves its freshly created list
        // empty.
        dest.writeTypedList(this.periods);
        dest.writeTypedList(this.lids);
        dest.writeTypedList(this.users);
        dest.writeTypedList(this.catalogs);
        dest.writeTypedList(this.citys);


    }

    public static final Creator<XingXingModel> CREATOR = new Creator<XingXingModel>() {
        @Override
        public XingXingModel createFromParcel(Parcel in) {
            return new XingXingModel(in);
        }

        @Override
        public XingXingModel[] newArray(int size) {
            return new XingXingModel[size];
        }
    };
}
