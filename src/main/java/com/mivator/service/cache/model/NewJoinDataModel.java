/*
 * Converts a NewJoinData value object into three parcelable lists: StarContactModel from User,
 * IdValueModel from PostRecommendType, and AdModel from IosAds. Each list is parcelled as a typed
 * list in the fixed order users, trades, ads, and the Parcel constructor reads them back in that
 * same order. There is no no-argument constructor, so an instance comes from a value object or a
 * Parcel.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.model.entity.IosAds;
import com.mivator.service.model.entity.PostRecommendType;
import com.mivator.service.model.entity.User;
import com.mivator.service.model.vo.portal.NewJoinData;

import java.util.ArrayList;

public class NewJoinDataModel implements Parcelable {

    public ArrayList<StarContactModel> users;
    public ArrayList<IdValueModel> trades;
    public ArrayList<AdModel> ads;

    /**
     * All three lists are created empty before reading, so each is non-null after unparcelling
     * even if null was written for it.
     */
    public NewJoinDataModel(Parcel in) {
        users = new ArrayList<>();
        trades = new ArrayList<>();
        ads = new ArrayList<>();
        in.readTypedList(users, StarContactModel.CREATOR);
        in.readTypedList(trades, IdValueModel.CREATOR);
        in.readTypedList(ads, AdModel.CREATOR);
    }

    public NewJoinDataModel(NewJoinData newJoinData) {
        // Each list is built only when its source is non-null and non-empty. Otherwise the field
        // stays null, so an empty source and a missing one look the same.
        if(null != newJoinData.getUsers() && newJoinData.getUsers().size() > 0 ){
            users = new ArrayList<>();
            for (User user:newJoinData.getUsers()) {
                StarContactModel sModel = new StarContactModel(user);
                users.add(sModel);
            }
        }

        if(null != newJoinData.getTrades() && newJoinData.getTrades().size() > 0 ){
            trades = new ArrayList<>();
            for (PostRecommendType tData:newJoinData.getTrades()) {
                IdValueModel iModel = new IdValueModel(tData);
                trades.add(iModel);
            }
        }
        
        if(null != newJoinData.getAds() && newJoinData.getAds().size() > 0 ){
            ads = new ArrayList<>();
            for (IosAds iAds:newJoinData.getAds()) {
                AdModel ad = new AdModel(iAds);
                ads.add(ad);
            }
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor, since typed lists carry no field
        // names.
        dest.writeTypedList(users);
        dest.writeTypedList(trades);
        dest.writeTypedList(ads);
    }

    public static final Creator<NewJoinDataModel> CREATOR = new Creator<NewJoinDataModel>() {
        @Override
        public NewJoinDataModel createFromParcel(Parcel in) {
            return new NewJoinDataModel(in);
        }

        @Override
        public NewJoinDataModel[] newArray(int size) {
            return new NewJoinDataModel[size];
        }
    };
}
