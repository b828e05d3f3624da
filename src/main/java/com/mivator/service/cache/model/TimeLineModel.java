/*
 * Builds one cacheable timeline snapshot from one of five sources: a home waterfall response, a
 * home feed response, a dynamic-feed result, a star-show result or a stored timeline table row. It
 * is passed between Android components as a Parcelable. Each source constructor fills only the
 * list fields its source supplies and leaves the others null. The two home constructors also seed
 * the home channel table when that table is empty. writeToParcel writes id, the lists and the
 * status ad in a fixed order, and the Parcel constructor reads them back in that same order.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.database.dao.DatabaseHelper;
import com.mivator.service.database.table.AdTable;
import com.mivator.service.database.table.HomeChannelTable;
import com.mivator.service.database.table.TimeLineDataTable;
import com.mivator.service.database.table.TimeLineTable;
import com.mivator.service.model.entity.IosAds;
import com.mivator.service.model.entity.PostRecommendType;
import com.mivator.service.model.vo.dynamic.DynamicData;
import com.mivator.service.model.vo.dynamic.DynamicResult;
import com.mivator.service.model.vo.portal.HomeChannel;
import com.mivator.service.model.vo.portal.HomeData;
import com.mivator.service.model.vo.portal.HomeWaterData;
import com.mivator.service.model.vo.portal.HotWaterfallItem;
import com.mivator.service.model.vo.portal.StarShowData;
import com.mivator.service.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class TimeLineModel  implements Parcelable{
    private final static String TAG = "TimeLineModel";

    /**
     * Set only when rebuilt from a stored table row or from a parcel; the network-source
     * constructors leave it null.
     */
    public Integer id;
    public ArrayList<DynamicDataModel> datalist;
    /**
     * Filled only by the home waterfall constructor; the other sources leave it null.
     */
    public ArrayList<HotWaterfallItemModel> waterlist;
    public AdModel statusAd;
    public ArrayList<AdModel> communityAds;
    public ArrayList<PostRecommendModel> catalogs;
    public ArrayList<PostRecommendModel> elitetypes;
    public ArrayList<PostRecommendModel> recommends;
    public ArrayList<PostRecommendModel> periods;
    public ArrayList<IdValueModel> channelid;
    public ArrayList<HomeChannelModel> homeChannels;

    /**
     * Required by the Parcelable contract; it delegates to the Parcel constructor so the read
     * order is kept in one place.
     */
    public static final Creator<TimeLineModel> CREATOR = new Creator<TimeLineModel>() {
        @Override
        public TimeLineModel createFromParcel(Parcel in) {
            return new TimeLineModel(in);
        }

        @Override
        public TimeLineModel[] newArray(int size) {
            return new TimeLineModel[size];
        }
    };

    public TimeLineModel() {
    }

    /**
     * Ads, channels and waterfall items each become a list only when the source list is non-null
     * and non-empty, so empty or missing input leaves that field null.
     */
    public TimeLineModel(HomeWaterData homeData) {
        if (homeData.getAds() != null && homeData.getAds().size() > 0) {
            this.communityAds = new ArrayList<AdModel>();
            for (IosAds tIosAds : homeData.getAds()) {
                AdModel aModel = new AdModel(tIosAds);
                this.communityAds.add(aModel);
            }
        }

        if (homeData.getChannels() != null && homeData.getChannels().size() > 0) {
            this.homeChannels = new ArrayList<HomeChannelModel>();
            for (HomeChannel tChannel : homeData.getChannels()) {
                HomeChannelModel model = new HomeChannelModel(tChannel);
                this.homeChannels.add(model);
            }
        }
        if (homeData.getList() != null && homeData.getList().size() > 0) {
            this.waterlist = new ArrayList<HotWaterfallItemModel>();
            for (HotWaterfallItem d : homeData.getList()) {
                Logger.d(TAG, "CommonModel is null : " + d);
                // Items whose id is 0 are dropped, so a source list made only of such items leaves
                // waterlist empty rather than null.
                if (d.getId() != 0) {
                    HotWaterfallItemModel model = new HotWaterfallItemModel(d);
                    this.waterlist.add(model);
                }
            }
        }
//        更新缓存信息
        if (DatabaseHelper.Instance != null) {
            // Seeds the home channel table only when it has no rows: the first response that
            // carries channels fills it, and later responses never add to or replace those rows.
            // Without a helper instance, the whole cache step is skipped.
            List<HomeChannelTable> tbs = DatabaseHelper.Instance.HomeChannelDao.queryAll();
            if ((tbs == null || tbs.size() == 0) && homeChannels != null) {
                for (int i = 0; i < homeChannels.size(); i++) {
                    HomeChannelTable table = new HomeChannelTable(homeChannels.get(i));
                    DatabaseHelper.Instance.HomeChannelDao.insert(table);
                }
            }
            tbs = DatabaseHelper.Instance.HomeChannelDao.queryAll();
        }
    }

    /**
     * Follows the same flow as the waterfall constructor, except that the feed list becomes
     * datalist with no id filter. The same empty-table channel seeding then follows.
     */
    public TimeLineModel(HomeData homeData) {
        if (homeData.getAds() != null && homeData.getAds().size() > 0) {
            this.communityAds = new ArrayList<AdModel>();
            for (IosAds tIosAds : homeData.getAds()) {
                AdModel aModel = new AdModel(tIosAds);
                this.communityAds.add(aModel);
            }
        }

        if (homeData.getChannels() != null && homeData.getChannels().size() > 0) {
            this.homeChannels = new ArrayList<HomeChannelModel>();
            for (HomeChannel tChannel : homeData.getChannels()) {
                HomeChannelModel model = new HomeChannelModel(tChannel);
                this.homeChannels.add(model);
            }
        }
        if (homeData.getList() != null && homeData.getList().size() > 0) {
            this.datalist = new ArrayList<DynamicDataModel>();
            for (DynamicData d : homeData.getList()) {
                DynamicDataModel model = new DynamicDataModel(d);
                this.datalist.add(model);
            }
        }
//        更新缓存信息
        if (DatabaseHelper.Instance != null) {
            List<HomeChannelTable> tbs = DatabaseHelper.Instance.HomeChannelDao.queryAll();
            if ((tbs == null || tbs.size() == 0) && homeChannels != null) {
                for (int i = 0; i < homeChannels.size(); i++) {
                    HomeChannelTable table = new HomeChannelTable(homeChannels.get(i));
                    DatabaseHelper.Instance.HomeChannelDao.insert(table);
                }
            }
            tbs = DatabaseHelper.Instance.HomeChannelDao.queryAll();
        }

    }

    /**
     * Status items and catalogs use lists created inside the loop, so an empty source list leaves
     * the field null just as a null one does.
     */
    public TimeLineModel(DynamicResult r) {
        if (r.getAds() != null && r.getAds().size() > 0) {
            this.communityAds = new ArrayList<AdModel>();
            for (IosAds tIosAds : r.getAds()) {
                AdModel aModel = new AdModel(tIosAds);
                this.communityAds.add(aModel);
            }
        }
        // A single status ad, kept apart from the community ad list.
        if (r.getStatusAds() != null) {
            this.statusAd = new AdModel(r.getStatusAds());
        }
        if (r.getStatus() != null && r.getStatus().size() > 0) {
            for (DynamicData d : r.getStatus()) {
                if (this.datalist == null) {
                    this.datalist = new ArrayList<DynamicDataModel>();
                }
                DynamicDataModel tModel = new DynamicDataModel(d);
                this.datalist.add(tModel);
            }
        }
        if (r.getCatalogs() != null && r.getCatalogs().size() > 0) {
            for (PostRecommendType t : r.getCatalogs()) {
                if (this.catalogs == null) {
                    this.catalogs = new ArrayList<PostRecommendModel>();
                }
                // Uses the one-argument PostRecommendModel constructor, unlike the star-show path,
                // which passes a tag for each list.
                PostRecommendModel pModel = new PostRecommendModel(t);
                this.catalogs.add(pModel);
            }
        }
    }

    /**
     * Star-show variant. As with the other sources, a null star-show list leaves datalist null.
     */
    public TimeLineModel(StarShowData r) {
        if (r.getAds() != null && r.getAds().size() > 0) {
            this.communityAds = new ArrayList<AdModel>();
            for (IosAds tIosAds : r.getAds()) {
                AdModel aModel = new AdModel(tIosAds);
                this.communityAds.add(aModel);
            }
        }
        // There is no size check here, but an empty star-show list still leaves datalist null
        // because the list is only created inside the loop.
        if (r.getStarshow() != null) {
            for (DynamicData d : r.getStarshow()) {
                if (this.datalist == null) {
                    this.datalist = new ArrayList<DynamicDataModel>();
                }
                DynamicDataModel tModel = new DynamicDataModel(d);
                this.datalist.add(tModel);
            }
        }

        if (r.getCatalogs() != null && r.getCatalogs().size() > 0) {
            for (PostRecommendType t : r.getCatalogs()) {
                if (this.catalogs == null) {
                    this.catalogs = new ArrayList<PostRecommendModel>();
                }
                // Each category list gets its own fixed tag: catalogs 0, recommends 1, periods 2,
                // elitetypes 3.
                PostRecommendModel pModel = new PostRecommendModel(t, 0);
                this.catalogs.add(pModel);
            }
        }

        if (r.getElitetypes() != null && r.getElitetypes().size() > 0) {
            for (PostRecommendType t : r.getElitetypes()) {
                if (this.elitetypes == null) {
                    this.elitetypes = new ArrayList<PostRecommendModel>();
                }
                PostRecommendModel pModel = new PostRecommendModel(t, 3);
                this.elitetypes.add(pModel);
            }
        }
        if (r.getRecommends() != null && r.getRecommends().size() > 0) {
            for (PostRecommendType t : r.getRecommends()) {
                if (this.recommends == null) {
                    this.recommends = new ArrayList<PostRecommendModel>();
                }
                PostRecommendModel model = new PostRecommendModel(t, 1);
                this.recommends.add(model);
            }
        }
        if (r.getPeriods() != null && r.getPeriods().size() > 0) {
            for (PostRecommendType t : r.getPeriods()) {
                if (this.periods == null) {
                    this.periods = new ArrayList<PostRecommendModel>();
                }
                PostRecommendModel model = new PostRecommendModel(t, 2);
                this.periods.add(model);
            }
        }
    }

    /**
     * tb.datalist and tb.communityAds must be non-null because their sizes are read directly; an
     * empty list there leaves the field null. Only id, datalist, statusAd and communityAds are
     * restored from the row.
     */
    public TimeLineModel(TimeLineTable tb) {
        this.id = tb.id;
        if (tb.datalist.size() > 0) {
            this.datalist = new ArrayList<DynamicDataModel>();
            for (TimeLineDataTable dtb : tb.datalist) {
                DynamicDataModel model = new DynamicDataModel(dtb);
                this.datalist.add(model);
            }
        }
        if (tb.statusAd != null) {
            this.statusAd = new AdModel(tb.statusAd);
        }
        if (tb.communityAds.size() > 0) {
            this.communityAds = new ArrayList<AdModel>();
            for (AdTable atb : tb.communityAds) {
                AdModel model = new AdModel(atb);
                this.communityAds.add(model);
            }
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a field added to one must be
     * added at the same position in the other. Every list field is recreated here, so a list that
     * was null when written comes back as an empty list, not null.
     */
    public TimeLineModel(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        datalist = new ArrayList<DynamicDataModel>();
        in.readTypedList(datalist,DynamicDataModel.CREATOR);
        waterlist = new ArrayList<HotWaterfallItemModel>();
        in.readTypedList(waterlist,HotWaterfallItemModel.CREATOR);
        // The status ad goes through writeValue and readValue, which carry a null; reading needs
        // AdModel's class loader to rebuild the object.
        statusAd = (AdModel) in.readValue(AdModel.class.getClassLoader());
        communityAds = new ArrayList<AdModel>();
        in.readTypedList(communityAds,AdModel.CREATOR);
        catalogs = new ArrayList<PostRecommendModel>();
        in.readTypedList(catalogs, PostRecommendModel.CREATOR);
        elitetypes = new ArrayList<PostRecommendModel>();
        in.readTypedList(elitetypes,PostRecommendModel.CREATOR);
        recommends = new ArrayList<PostRecommendModel>();
        in.readTypedList(recommends,PostRecommendModel.CREATOR);
        periods = new ArrayList<PostRecommendModel>();
        in.readTypedList(periods,PostRecommendModel.CREATOR);
        homeChannels = new ArrayList<HomeChannelModel>();
        in.readTypedList(homeChannels,HomeChannelModel.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id is written with writeValue so that a null id survives the round trip.
        dest.writeValue(id);
        dest.writeTypedList(datalist);
        dest.writeTypedList(waterlist);
        dest.writeValue(statusAd);
        dest.writeTypedList(communityAds);
        dest.writeTypedList(catalogs);
        dest.writeTypedList(elitetypes);
        dest.writeTypedList(recommends);
        dest.writeTypedList(periods);
        dest.writeTypedList(homeChannels);
    }
}
