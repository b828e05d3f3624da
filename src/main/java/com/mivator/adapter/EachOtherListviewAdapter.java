/*
 * Binds StarContactModel contacts into rows with a portrait, nickname, level marks and type icons.
 * Each portrait first goes through XyImage.getPortraitFromDiskOrNet, and a Volley request is
 * started only when that call returns a listener. The Volley ImageLoader runs on one queue kept
 * for the whole process. Rows can only be appended through addData.
 */
package com.mivator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.mivator.image.BitmapCache;
import com.mivator.image.DownloadImage;
import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.ui.util.ActivityUtil;
import com.mivator.ui.util.StartShowUtil;
import com.mivator.utils.XyStringHelper;
import com.mivator.widget.CustomImageView;

import java.util.ArrayList;

public class EachOtherListviewAdapter extends BaseAdapter {

    private ArrayList<StarContactModel> mList = new ArrayList<StarContactModel>();
    private Context mContext;
    private RequestQueue mQueue;
    /**
     * Built lazily on the first constructor call and then reused by every instance of this
     * adapter.
     */
    private static RequestQueue sQueue;
    private ImageLoader mImageLoader;
    private TextView mNameTxt;
    private ImageView tvVLogo;
    private ImageView sinaVerified;
    private ImageView starBlue;
    private ImageView starGreen;
    private ImageView dashangLevel;

    public EachOtherListviewAdapter(Context context) {
        mContext = context;
        // All adapters share one Volley request queue; each has its own BitmapCache for portraits.
        mQueue = getSharedQueue(mContext);
        mImageLoader = new ImageLoader(mQueue, new BitmapCache());
    }

    /**
     * Synchronized so that adapters built at the same moment on different threads cannot each
     * create a queue. The application context is used so the queue does not hold on to the Context
     * passed in.
     */
    private static synchronized RequestQueue getSharedQueue(Context context) {
        if (sQueue == null) {
            sQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sQueue;
    }

    /**
     * Appends without de-duplicating; data must be non-null.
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
        // No view holder here: the child views are looked up again on every bind, and the tag
        // holds the bound model, replaced each time.
        if (convertView == null)
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_item_each_other, null);
        StarContactModel data = mList.get(position);
        convertView.setTag(data);
        CustomImageView portraitView = (CustomImageView) convertView.findViewById(R.id.each_other_contact_portrait_id);
        // The "100" size argument goes both to DownloadImage and to the URL rewrite below. When
        // getPortraitFromDiskOrNet returns null, no Volley request is made for this row.
        ImageLoader.ImageListener listener = XyImage.getPortraitFromDiskOrNet(new DownloadImage(data.logourl, data.userid,
                "100"), portraitView, R.drawable.default_portrait);
        if (listener != null) {
            String portraitUrl = XyImage.getImageSizeUrl(data.logourl, "100");
            mImageLoader.get(portraitUrl, listener);
        }
        // These fields are overwritten on each bind and hold only the views of the most recently
        // bound row.
        mNameTxt = (TextView) convertView.findViewById(R.id.timeline_name_id);
        tvVLogo = (ImageView) convertView.findViewById(R.id.timeline_v_image_id);
        sinaVerified = (ImageView) convertView.findViewById(R.id.sina_v_image_id);
        starBlue = (ImageView) convertView.findViewById(R.id.timeline_star_blue_image_id);
        starGreen = (ImageView) convertView.findViewById(R.id.timeline_star_green_image_id);
        dashangLevel = (ImageView) convertView.findViewById(R.id.dashang_level_image_id);
        mNameTxt.setText(data.nickname);
        // A fresh listener per bind means a recycled row opens the user it now shows.
        mNameTxt.setOnClickListener(new ActivityUtil.ToPersonalHomePage(mContext, data.userid));
        // weibo may be null; in that case null is passed as the verified reason instead of
        // dereferencing it.
        if (data.weibo != null) {
            XyStringHelper.setUserLevel(mContext, tvVLogo, sinaVerified, data.lid, data.weibo.getVerifiedReason());
        } else {
            XyStringHelper.setUserLevel(mContext, tvVLogo, sinaVerified, data.lid, null);
        }
        StartShowUtil.setUserType(dashangLevel, starBlue, starGreen, data, false);
        return convertView;
    }
}
