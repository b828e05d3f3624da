/*
 * Carries tag dynamic data: waterfall items, sort orders, an item count and a latest-record time.
 * The conversion constructor turns each TagsDynamicData entry into this package's own model
 * classes. The Parcel constructor and writeToParcel move list, orderTypes and itemNum, in that
 * order, and each side must match the other.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.model.vo.portal.HotWaterfallItem;
import com.mivator.service.model.vo.tags.TagsDynamicData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TagsDynamicDataModel implements Parcelable {
    private List<HotWaterfallItemModel> list;

    /**
     * 最新的记录的时间点
     */
    private Date latest;

    /**
     * 排序的方式
     */
    private List<BaseIdNameDataModel> orderTypes;

    /**
     * 共多少条动态
     */
    private Integer itemNum;

    /**
     * Rebuilds instances through the Parcel constructor. Android requires this static field for
     * unmarshalling.
     */
    public static final Parcelable.Creator<TagsDynamicDataModel> CREATOR = new Parcelable.Creator<TagsDynamicDataModel>() {
        @Override
        public TagsDynamicDataModel createFromParcel(Parcel parcel) {
            return new TagsDynamicDataModel(parcel);
        }

        @Override
        public TagsDynamicDataModel[] newArray(int i) {
            return new TagsDynamicDataModel[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public TagsDynamicDataModel() {
    }

    /**
     * A null or empty source list leaves the matching field null rather than an empty list, so
     * code reading a converted object must null-check list and orderTypes. itemNum is copied as
     * given.
     */
    public TagsDynamicDataModel(TagsDynamicData data) {
        if (data.getList() != null && data.getList().size() > 0) {
            list = new ArrayList<>();
            for (HotWaterfallItem item : data.getList()) {
                HotWaterfallItemModel model = new HotWaterfallItemModel(item);
                list.add(model);
            }
        }
        if (data.getOrderTypes() != null && data.getOrderTypes().size() > 0) {
            orderTypes = new ArrayList<>();
            for (BaseIdNameData bndm : data.getOrderTypes()) {
                BaseIdNameDataModel model = new BaseIdNameDataModel(bndm);
                orderTypes.add(model);
            }
        }
        itemNum = data.getItemNum();
    }

    /**
     * Each list is allocated before readTypedList fills it. After unmarshalling, list and
     * orderTypes are therefore non-null even when the sender's were null. The reads follow
     * writeToParcel's order: items, sort orders, then item count.
     */
    public TagsDynamicDataModel(Parcel in) {
        list = new ArrayList<>();
        in.readTypedList(list, HotWaterfallItemModel.CREATOR);
        orderTypes = new ArrayList<>();
        in.readTypedList(orderTypes, BaseIdNameDataModel.CREATOR);
        itemNum = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeTypedList asks each element to write itself. The reader rebuilds the elements with
        // the element type's CREATOR, so both sides must use the same element type.
        parcel.writeTypedList(list);
        parcel.writeTypedList(orderTypes);
        parcel.writeValue(itemNum);
    }

    public List<HotWaterfallItemModel> getList() {
        return list;
    }

    public void setList(List<HotWaterfallItemModel> list) {
        this.list = list;
    }

    /**
     * 获取最新的记录的时间点
     *
     * @return latest 最新的记录的时间点
     */
    public Date getLatest() {
        return latest;
    }

    /**
     * 设置最新的记录的时间点
     *
     * @param latest 最新的记录的时间点
     */
    public void setLatest(Date latest) {
        this.latest = latest;
    }

    /**
     * 获取排序的方式
     *
     * @return orderTypes 排序的方式
     */
    public List<BaseIdNameDataModel> getOrderTypes() {
        return orderTypes;
    }

    /**
     * 设置排序的方式
     *
     * @param orderTypes 排序的方式
     */
    public void setOrderTypes(List<BaseIdNameDataModel> orderTypes) {
        this.orderTypes = orderTypes;
    }

    public Integer getItemNum() {
        return itemNum;
    }

    public void setItemNum(Integer itemNum) {
        this.itemNum = itemNum;
    }
}
