/*
 * Converts ExperienceHomeData, which carries three lists (ads, regions and experiences), into
 * lists of parcelable models. Each non-empty source list is mapped item by item into AdModel,
 * PostRecommendModel or ExperienceModel. A null input, or a null or empty source list, leaves the
 * matching field null. The lists are parceled in a fixed order (ads, regions, experiences), and
 * the Parcel constructor reads them back in that order as non-null lists that may be empty.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.model.entity.IosAds;
import com.mivator.service.model.entity.PostRecommendType;
import com.mivator.service.model.vo.experience.Experience;
import com.mivator.service.model.vo.experience.ExperienceHomeData;
import com.mivator.service.util.Logger;

import java.util.ArrayList;

public class ExperienceHomeDataModel implements Parcelable {
    public static final String TAG = "ExperienceHomeDataModel";
    public ArrayList<AdModel> ads;
    /**
     * Filled from getRegions(); each region becomes a PostRecommendModel.
     */
    public ArrayList<PostRecommendModel> regionidList;
    public ArrayList<ExperienceModel> experienceModels;

    public ExperienceHomeDataModel(){

    }

    /**
     * A null data is logged and otherwise ignored, so all three lists stay null, just as the
     * no-argument constructor leaves them.
     */
    public ExperienceHomeDataModel(ExperienceHomeData data) {
        if (data == null) {
            Logger.d(TAG, "data == null");
        } else {
            if (data.getAds()!=null&&data.getAds().size()>0){
                ads = new ArrayList<>();
                for (IosAds ads1 : data.getAds()){
                    AdModel adModel = new AdModel(ads1);
                    ads.add(adModel);
                }
            }
            // Follows the same pattern as ads: an empty regions list leaves regionidList null
            // instead of empty.
            if (data.getRegions()!=null&&data.getRegions().size()>0){
                regionidList = new ArrayList<>();
                for (PostRecommendType postRecommendType : data.getRegions()){
                    PostRecommendModel pModel = new PostRecommendModel(postRecommendType);
                    regionidList.add(pModel);
                }
            }
            if (data.getExperiences()!=null&&data.getExperiences().size()>0){
                experienceModels = new ArrayList<>();
                for (Experience experience : data.getExperiences()){
                    ExperienceModel eModel = new ExperienceModel(experience);
                    experienceModels.add(eModel);
                }
            }

        }
    }

    /**
     * Each list is allocated before readTypedList, so a list written as null reads back as empty.
     * The read order must match writeToParcel.
     */
    public ExperienceHomeDataModel(Parcel in){
        this.ads = new ArrayList<AdModel>();
        in.readTypedList(this.ads,AdModel.CREATOR);

        this.regionidList = new ArrayList<PostRecommendModel>();
        in.readTypedList(this.regionidList,PostRecommendModel.CREATOR);

        this.experienceModels = new ArrayList<ExperienceModel>();
        in.readTypedList(this.experienceModels,ExperienceModel.CREATOR);
    }

    public static final Parcelable.Creator<ExperienceHomeDataModel> CREATOR = new
            Parcelable.Creator<ExperienceHomeDataModel>() {
                @Override
                public ExperienceHomeDataModel createFromParcel(Parcel in) {
                    return new ExperienceHomeDataModel(in);
                }

                @Override
                public ExperienceHomeDataModel[] newArray(int size) {
                    return new ExperienceHomeDataModel[size];
                }

    };
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the wire format. A new list must be written at a matching position and
     * read at the same place in the Parcel constructor, or every later list reads the wrong data.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeTypedList(ads);
        out.writeTypedList(regionidList);
        out.writeTypedList(experienceModels);
    }
}
