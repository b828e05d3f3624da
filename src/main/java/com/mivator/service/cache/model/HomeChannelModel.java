/*
 * Describes one home channel with its catalog and filter item lists, and can travel as a
 * Parcelable or through Java serialization. Instances come from a recommendation, a database row,
 * a portal HomeChannel or a Parcel, and only the last two fill the lists. writeToParcel and the
 * Parcel constructor share one field order.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.database.table.HomeChannelTable;
import com.mivator.service.model.vo.portal.HomeChannel;
import com.mivator.service.model.vo.portal.HomeItem;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 频道主页列表项
 * 频道列表
 *
 */
public class HomeChannelModel implements Parcelable, Serializable{
    /**
     * Fixed serialization version; changing it makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = -4029501096735055803L;

    /** int 唯一标识符 */
    public Integer id;

    /** string 名字 */
    public String name;

    /** int 是否默认 */
    public Integer isDefault = 0;

    /** list catalogs 分类列表 */
    public ArrayList<HomeItemModel> catalogs;

    /** list filters 筛选列表 */
    public ArrayList<HomeItemModel> filters;

    /**
     * Leaves isDefault at its initial 0 and all other fields null.
     */
    public HomeChannelModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public HomeChannelModel(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        isDefault = (Integer) in.readValue(Integer.class.getClassLoader());
        // Fresh lists are allocated before reading, so catalogs and filters are never null after
        // unparceling.
        catalogs = new ArrayList<HomeItemModel>();
        in.readTypedList(catalogs, HomeItemModel.CREATOR);
        filters = new ArrayList<HomeItemModel>();
        in.readTypedList(filters, HomeItemModel.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(id);
        out.writeString(name);
        out.writeValue(isDefault);
        out.writeTypedList(catalogs);
        out.writeTypedList(filters);
    }

    public static final Parcelable.Creator<HomeChannelModel> CREATOR = new Parcelable.Creator<HomeChannelModel>() {
        @Override
        public HomeChannelModel createFromParcel(Parcel in) {
            return new HomeChannelModel(in);
        }

        @Override
        public HomeChannelModel[] newArray(int size) {
            return new HomeChannelModel[size];
        }
    };

    /**
     * 构造默认的频道
     */
    public HomeChannelModel(PostRecommendModel postRecommend) {
        // catalogs and filters stay null, and isDefault takes the recommendation's seq value.
        id = postRecommend.id;
        name = postRecommend.name;
        isDefault = postRecommend.seq;
    }

    /**
     * [数据模型层]
     * 把数据库模型转换为缓存模型。
     *
     * @param homeChannelTable
     *        数据库模型。
     */
    public HomeChannelModel(HomeChannelTable homeChannelTable) {
        // Copies only the three scalar columns; both lists stay null.
        id = homeChannelTable.id;
        name = homeChannelTable.name;
        isDefault = homeChannelTable.isDefault;
    }

	/**
	 * Lists are built only from non-null, non-empty source lists, so an empty source list leaves
	 * the field null rather than empty. Catalog items get 0 as the second HomeItemModel argument,
	 * and filter items get 1.
	 */
	public HomeChannelModel(HomeChannel homeChannel) {
		id = homeChannel.getId();
		name = homeChannel.getName();
		isDefault = homeChannel.getIsDefault();

		if (homeChannel.getCatalogs() != null && homeChannel.getCatalogs().size() > 0) {
			catalogs = new ArrayList<HomeItemModel>();
			for (HomeItem homeItem : homeChannel.getCatalogs()) {
				HomeItemModel channelModel = new HomeItemModel(homeItem, 0);
				catalogs.add(channelModel);
			}
		}

		if (homeChannel.getFilters() != null && homeChannel.getFilters().size() > 0) {
			filters = new ArrayList<HomeItemModel>();
			for (HomeItem homeItem : homeChannel.getFilters()) {
				HomeItemModel channelModel = new HomeItemModel(homeItem, 1);
				filters.add(channelModel);
			}
		}
	}
}
