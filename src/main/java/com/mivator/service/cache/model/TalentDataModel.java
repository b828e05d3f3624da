/*
 * Bundles recommended topics and recommended users from a TalentData response into Parcelable
 * models. The lists stay null when the response has none. They come back as allocated lists from a
 * Parcel, because the reading constructor creates them before filling them.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.model.entity.PostRecommendType;
import com.mivator.service.model.entity.User;
import com.mivator.service.model.vo.portal.TalentData;

import java.util.ArrayList;

public class TalentDataModel implements Parcelable {
    //推荐话题
    public ArrayList<PostRecommendModel> trades;

    //推荐用户
    public ArrayList<StarContactModel> users;

    /**
     * Each PostRecommendType becomes a PostRecommendModel and each User becomes a
     * StarContactModel. A null or empty source list skips creation of that field.
     */
    public TalentDataModel(TalentData resp){
        if(resp.getTrades() != null && resp.getTrades().size() > 0){
            trades = new ArrayList<>();
            for(PostRecommendType p : resp.getTrades()){
                PostRecommendModel m = new PostRecommendModel(p);
                trades.add(m);
            }
        }
        if(resp.getUsers() != null && resp.getUsers().size() > 0){
            users = new ArrayList<>();
            for(User u : resp.getUsers()){
                StarContactModel m = new StarContactModel(u);
                users.add(m);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes trades before users. The Parcel constructor reads them in that order with each
     * element type's CREATOR, so the two methods must change together.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(trades);
        parcel.writeTypedList(users);
    }

    public TalentDataModel(Parcel in){
        trades = new ArrayList<>();
        in.readTypedList(trades, PostRecommendModel.CREATOR);
        users = new ArrayList<>();
        in.readTypedList(users, StarContactModel.CREATOR);
    }

    public static final Parcelable.Creator<TalentDataModel> CREATOR = new Parcelable.Creator<TalentDataModel>() {
        @Override
        public TalentDataModel createFromParcel(Parcel parcel) {
            return new TalentDataModel(parcel);
        }

        @Override
        public TalentDataModel[] newArray(int size) {
            return new TalentDataModel[size];
        }
    };
}
