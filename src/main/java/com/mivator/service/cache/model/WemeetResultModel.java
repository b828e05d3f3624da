/*
 * Wraps a WemeetResult as a Parcelable pair of lists, turning each XyWemeet into an XyWemeetModel
 * and each IosAds into an AdModel. Parcel writes and reads handle list first and ads second.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.model.entity.IosAds;
import com.mivator.service.model.entity.XyWemeet;
import com.mivator.service.model.vo.wemeet.WemeetResult;

import java.util.ArrayList;
import java.util.List;

public class WemeetResultModel implements Parcelable {


    public List<XyWemeetModel> list;
    public List<AdModel> ads;

    public WemeetResultModel() {

    }

    /**
     * A null result leaves both lists null. Any non-null result yields two non-null lists, which
     * are empty when the matching source list is null or empty.
     */
    public WemeetResultModel(WemeetResult result) {
        if (null != result) {
            list = new ArrayList<>();
            if (null != result.getList() && result.getList().size() > 0) {
                for (XyWemeet wemeet : result.getList()) {
                    XyWemeetModel wModel = new XyWemeetModel(wemeet);
                    list.add(wModel);
                }
            }
            ads = new ArrayList<>();
            if (null != result.getAds() && result.getAds().size() > 0) {
                for (IosAds ad : result.getAds()) {
                    AdModel adModel = new AdModel(ad);
                    ads.add(adModel);
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each list is created before readTypedList fills it, so a restored instance has non-null
     * lists. The read order list then ads matches writeToParcel.
     */
    public WemeetResultModel(Parcel in) {
        this.list = new ArrayList<XyWemeetModel>();
        in.readTypedList(this.list, XyWemeetModel.CREATOR);
        this.ads = new ArrayList<AdModel>();
        in.readTypedList(this.ads, AdModel.CREATOR);

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.list);
        dest.writeTypedList(this.ads);
    }

    public static final Creator<WemeetResultModel> CREATOR = new Creator<WemeetResultModel>() {
        @Override
        public WemeetResultModel createFromParcel(Parcel in) {
            return new WemeetResultModel(in);
        }

        @Override
        public WemeetResultModel[] newArray(int size) {
            return new WemeetResultModel[size];
        }
    };
}
