/*
 * Shows recommended contacts in a ListView. Each row gets a Volley-loaded avatar, a decorated name
 * title, a verification tag with its reason or title, a fan count, a location and a reason text.
 * Rows are inflated once and refilled when recycled, and every view is looked up again on each
 * getView. A static RequestQueue is created on the first construction and shared by all instances.
 * Each instance builds its own ImageLoader with its own BitmapCache.
 */
package com.mivator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.mivator.image.BitmapCache;
import com.mivator.image.DownloadImage;
import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.utils.XyStringHelper;
import com.mivator.widget.CustomImageView;

import java.util.ArrayList;

/**
 * "我"的关注列表 Adapter
 *
 */
public class MyRecommendListViewAdapter extends BaseAdapter {

    private ArrayList<StarContactModel> mList = new ArrayList<StarContactModel>();
    private Context mContext;
    //用来请求服务端,获取图片
    private RequestQueue mQueue;
    /**
     * Created from the application context, so the shared queue does not hold on to the Activity
     * that built the first adapter.
     */
    private static RequestQueue sQueue;
    private ImageLoader mImageLoader;

    /**
     * These view fields are overwritten on every getView and getMiddleContent call. They refer
     * only to the row being bound at that moment.
     */
    private CustomImageView mPortraitView;
    private TextView mNameTxt, mFollowingCount, mLocation, mContent, mVerifiedTag, mVerifiedReason;


    public MyRecommendListViewAdapter(Context context) {
        mContext = context;
        // All adapter instances share one request queue.
        if (sQueue == null) {
            sQueue = Volley.newRequestQueue(mContext.getApplicationContext());
        }
        mQueue = sQueue;
        mImageLoader = new ImageLoader(mQueue, new BitmapCache());
    }

    /**
     * 添加数据
     *
     * @param data
     */
    public void addData(ArrayList<StarContactModel> data) {
        mList.addAll(data);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with no parent, so the row's XML root layout parameters are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_item_recommendlist, null);
        }

        StarContactModel data = mList.get(position);
        // The row's tag is the bound contact model, not a view holder, so code that reads the tag
        // gets the data item.
        convertView.setTag(data);

        //头像
        mPortraitView = (CustomImageView) convertView.findViewById(R.id.my_recommend_portrait_id);
        // The avatar is looked up at size "75" for this user. A null listener skips the network
        // request below.
        ImageLoader.ImageListener imageListener = XyImage.getPortraitFromDiskOrNet(new DownloadImage(data.logourl, data.userid, "75"), mPortraitView, R.drawable.default_portrait);
        if (imageListener != null) {
            mImageLoader.get(XyImage.getImageSizeUrl(data.logourl, "75"), imageListener);
        }


        //更多信息
        getMiddleContent(convertView, data);

        return convertView;
    }


    private void getMiddleContent(View parentView, StarContactModel data) {
        mNameTxt = (TextView) parentView.findViewById(R.id.recommend_contact_name_id);
        // Builds the name title from the nickname, the text view's current text size and the
        // user's host, pay, master and lid flags.
        CharSequence tStr = XyStringHelper.getTitle(mContext, data.nickname, mNameTxt.getTextSize(), data.hostUser, data.payUser, data.master, data.lid);
        mNameTxt.setText(tStr);

        // Verified users with a reason show the tag plus the reason; otherwise a non-empty title
        // is shown without the tag; if neither, the tag is hidden and the reason left empty. Each
        // branch sets both views, as a recycled row still holds the previous contact's.
        if (data.verified > 0 && !"".equals(data.verifiedReason)) {//认证证明
            mVerifiedTag = (TextView) parentView.findViewById(R.id.recommend_verified_tag_id);
            mVerifiedTag.setVisibility(View.VISIBLE);
            mVerifiedTag.setText(R.string.common_verified);
            mVerifiedReason = (TextView) parentView.findViewById(R.id.recommend_verified_name_id);
            mVerifiedReason.setText(data.verifiedReason);
        } else if (!"".equals(data.title)) {
            mVerifiedTag = (TextView) parentView.findViewById(R.id.recommend_verified_tag_id);
            mVerifiedTag.setVisibility(View.GONE);
            mVerifiedReason = (TextView) parentView.findViewById(R.id.recommend_verified_name_id);
            mVerifiedReason.setText(data.title);
        } else {
            mVerifiedTag = (TextView) parentView.findViewById(R.id.recommend_verified_tag_id);
            mVerifiedTag.setVisibility(View.GONE);
            mVerifiedReason = (TextView) parentView.findViewById(R.id.recommend_verified_name_id);
            mVerifiedReason.setText("");
        }

        mFollowingCount = (TextView) parentView.findViewById(R.id.recommend_follow_count_id);
        // Shows 0 fans when the contact has no counter object.
        mFollowingCount.setText(String.valueOf(data.counter != null ? data.counter.fanscount.intValue() : 0));
        mLocation = (TextView) parentView.findViewById(R.id.recommend_location_id);
        // Joins province and city with a single space.
        mLocation.setText(data.province + " " + data.city);
        mContent = (TextView) parentView.findViewById(R.id.recommend_content_id);
        mContent.setText(data.reason);
    }

}
