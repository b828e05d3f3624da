/*
 * Turns the ad list of an OpportunityData response into AdModel objects and makes the result
 * Parcelable, writing and reading the list with AdModel's own parcel logic.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.model.entity.IosAds;
import com.mivator.service.model.vo.opportunity.OpportunityData;

import java.util.ArrayList;
import java.util.List;

public class OpportunityResultModel implements Parcelable {
    public List<AdModel> ads;

    /**
     * Always leaves ads as a list, possibly empty, because the reader fills a fresh ArrayList.
     */
    public OpportunityResultModel(Parcel in) {
        ads = new ArrayList<>();
        in.readTypedList(ads, AdModel.CREATOR);
    }

    public OpportunityResultModel(OpportunityData resp) {
        // A null or empty ad list returns early, so ads stays null on this path, unlike the parcel
        // path.
        if (resp.getAds() == null || resp.getAds().size() <= 0) {
            return;
        }
        ads = new ArrayList<>();
        AdModel adModel;
        for (IosAds ad : resp.getAds()) {
            adModel = new AdModel(ad);
            ads.add(adModel);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(ads);
    }

    public static final Creator<OpportunityResultModel> CREATOR = new Creator<OpportunityResultModel>() {
        public OpportunityResultModel createFromParcel(Parcel in) {
            return new OpportunityResultModel(in);
        }

        public OpportunityResultModel[] newArray(int size) {
            return new OpportunityResultModel[size];
        }
    };
}
