/*
 * Carries one page of the star-show listing back to the caller: the dynamic entries, ads, and four
 * lists of PostRecommendType options (catalogs, periods, recommends, elite types) to filter by.
 * The types list starts as a class-wide default of two CodeValue entries built once in the static
 * block, while the other lists stay null until set.
 */
package com.mivator.service.model.vo.portal;

import com.mivator.service.model.entity.IosAds;
import com.mivator.service.model.entity.PostRecommendType;
import com.mivator.service.model.vo.base.CodeValue;
import com.mivator.service.model.vo.dynamic.DynamicData;

import java.util.ArrayList;
import java.util.List;

public class StarShowData {

    public static String RECOMMEND = "recommend";

    public static String PROMOTE = "promote";

    /**
     * Every instance whose types was never replaced shares this list, so adding to or removing
     * from what getTypes returns changes it for all of them.
     */
    private static List<CodeValue> DEFAULT_TYPES = new ArrayList<>();

    List<DynamicData> starshow;

    List<CodeValue> types = DEFAULT_TYPES;

    List<IosAds> ads;
    List<PostRecommendType> catalogs;
    List<PostRecommendType> periods;

    List<PostRecommendType> recommends;

    List<PostRecommendType> elitetypes;

    static {
        // Static initializers run in textual order, so RECOMMEND and PROMOTE are already assigned
        // and non-null when these entries are built.
        DEFAULT_TYPES.add(new CodeValue(RECOMMEND, "推荐"));
        DEFAULT_TYPES.add(new CodeValue(PROMOTE, "推广"));
    }

    public List<DynamicData> getStarshow() {
        return starshow;
    }

    public void setStarshow(List<DynamicData> starshow) {
        this.starshow = starshow;
    }

    public List<CodeValue> getTypes() {
        return types;
    }

    public void setTypes(List<CodeValue> types) {
        this.types = types;
    }

    public List<IosAds> getAds() {
        return ads;
    }

    public void setAds(List<IosAds> ads) {
        this.ads = ads;
    }

    public List<PostRecommendType> getCatalogs() {
        return catalogs;
    }

    public void setCatalogs(List<PostRecommendType> catalogs) {
        this.catalogs = catalogs;
    }

    public List<PostRecommendType> getPeriods() {
        return periods;
    }

    public void setPeriods(List<PostRecommendType> periods) {
        this.periods = periods;
    }

    public List<PostRecommendType> getRecommends() {
        return recommends;
    }

    public void setRecommends(List<PostRecommendType> recommends) {
        this.recommends = recommends;
    }

    public List<PostRecommendType> getElitetypes() {
        return elitetypes;
    }

    public void setElitetypes(List<PostRecommendType> elitetypes) {
        this.elitetypes = elitetypes;
    }
}
