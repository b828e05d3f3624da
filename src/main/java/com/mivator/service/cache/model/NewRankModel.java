/*
 * Holds ranking data as four parcelable lists: periods, lids and catalogs as PostRecommendModel,
 * and users as StarContactModel. It is filled from a UserRatingData value object, from a
 * XingXingTable database row, or from a Parcel. writeToParcel and the Parcel constructor use the
 * same list order, periods, lids, users, catalogs. The XingXingTable path fills only users, so the
 * other three lists stay null there.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.database.table.StarContactTable;
import com.mivator.service.database.table.XingXingTable;
import com.mivator.service.model.entity.PostRecommendType;
import com.mivator.service.model.entity.User;
import com.mivator.service.model.vo.ranking.UserRatingData;

import java.util.ArrayList;

public class NewRankModel implements Parcelable {


    public ArrayList<PostRecommendModel> periods;
    public ArrayList<PostRecommendModel> lids;
    public ArrayList<StarContactModel> users;
    public ArrayList<PostRecommendModel> catalogs;

    public NewRankModel(){

    }

    /**
     * Each source list is converted only when it is non-null and non-empty. An empty or missing
     * source leaves the matching field null.
     */
    public NewRankModel(UserRatingData rankData) {
        if (null != rankData.getPeriods() && rankData.getPeriods().size() > 0) {
            periods = new ArrayList<>();
            for (PostRecommendType prt : rankData.getPeriods()) {
                PostRecommendModel pModel = new PostRecommendModel(prt);
                periods.add(pModel);
            }
        }

        if (null != rankData.getLids() && rankData.getLids().size() > 0) {
            lids = new ArrayList<>();
            for (PostRecommendType prt : rankData.getLids()) {
                PostRecommendModel pModel = new PostRecommendModel(prt);
                lids.add(pModel);
            }

        }

        if (null != rankData.getUsers() && rankData.getUsers().size() > 0) {
            users = new ArrayList<>();
            for (User u : rankData.getUsers()) {
                StarContactModel sModel = new StarContactModel(u);
                users.add(sModel);
            }
        }

        if (null != rankData.getCatalogs() && rankData.getCatalogs().size() > 0) {
            catalogs = new ArrayList<>();
            for (PostRecommendType prt : rankData.getCatalogs()) {
                PostRecommendModel pModel = new PostRecommendModel(prt);
                catalogs.add(pModel);
            }
        }
    }

    public NewRankModel(XingXingTable xx) {
        // xx.datalist is read without a null check, so it must be non-null here. An empty datalist
        // leaves users null, and periods, lids and catalogs are never set on this path.
        if (xx.datalist.size() > 0) {
            users = new ArrayList<>();
            for (StarContactTable t : xx.datalist) {
                StarContactModel model = new StarContactModel(t);
                users.add(model);
            }
        }
    }

    /**
     * Every list is created before reading, so after unparcelling all four are non-null. A list
     * that was null when written comes back empty.
     */
    public NewRankModel(Parcel in) {
        periods = new ArrayList<>();
        in.readTypedList(periods, PostRecommendModel.CREATOR);
        lids = new ArrayList<>();
        in.readTypedList(lids, PostRecommendModel.CREATOR);
        users = new ArrayList<>();
        in.readTypedList(users, StarContactModel.CREATOR);
        catalogs = new ArrayList<>();
        in.readTypedList(catalogs, PostRecommendModel.CREATOR);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the reads in the Parcel constructor, because all three
        // PostRecommendModel lists share one CREATOR and a swap would go unnoticed.
        dest.writeTypedList(periods);
        dest.writeTypedList(lids);
        dest.writeTypedList(users);
        dest.writeTypedList(catalogs);
    }

    public static final Creator<NewRankModel> CREATOR = new Creator<NewRankModel>() {
        @Override
        public NewRankModel createFromParcel(Parcel in) {
            return new NewRankModel(in);
        }

        @Override
        public NewRankModel[] newArray(int size) {
            return new NewRankModel[size];
        }
    };

}
