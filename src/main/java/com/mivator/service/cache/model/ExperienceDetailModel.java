/*
 * Pairs one experience with a list of timeline entries, converting the server's ExperienceDetail
 * into parcelable models. A null input is only logged, which leaves both fields null, and an empty
 * status list also leaves status null. Parceling writes the experience first and then the list,
 * and the Parcel constructor reads them back in that order; a null status comes back as an empty
 * list.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.model.vo.dynamic.DynamicData;
import com.mivator.service.model.vo.experience.ExperienceDetail;
import com.mivator.service.util.Logger;

import java.util.ArrayList;

public class ExperienceDetailModel implements Parcelable {
    public static final String TAG = "ExperienceDetailModel";
    public ArrayList<DynamicDataModel> status;
    public ExperienceModel experienceModel;

    public ExperienceDetailModel(){

    }

    /**
     * Each status entry goes through the DynamicDataModel value-object constructor, which also
     * converts that entry's nested related entries.
     */
    public ExperienceDetailModel(ExperienceDetail data) {
        if (data == null) {
            Logger.d(TAG, "ExperienceDetail = null");
        } else {
            if (data.getExperience() != null) {
                this.experienceModel = new ExperienceModel(data.getExperience());
            }
            if (data.getStatus()!=null&&data.getStatus().size()>0){
                status = new ArrayList<>();
                for (DynamicData d : data.getStatus()){
                    DynamicDataModel dynamicDataModel = new DynamicDataModel(d);
                    status.add(dynamicDataModel);
                }
            }
        }
    }

    /**
     * Reads in the order writeToParcel writes. status is created first so that readTypedList can
     * fill it, even when nothing was written.
     */
    public ExperienceDetailModel(Parcel in){
        this.experienceModel = in.readParcelable(ExperienceModel.class.getClassLoader());
        this.status = new ArrayList<DynamicDataModel>();
        in.readTypedList(this.status,DynamicDataModel.CREATOR);
    }

    public static final Parcelable.Creator<ExperienceDetailModel> CREATOR = new
            Parcelable.Creator<ExperienceDetailModel>() {
                @Override
                public ExperienceDetailModel createFromParcel(Parcel in) {
                    return new ExperienceDetailModel(in);
                }

                @Override
                public ExperienceDetailModel[] newArray(int size) {
                    return new ExperienceDetailModel[size];
                }

    };
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // writeParcelable stores the class name ahead of the data, so the reader can rebuild the
        // ExperienceModel, or get null.
        out.writeParcelable(experienceModel, 1);
        out.writeTypedList(status);
    }
}
