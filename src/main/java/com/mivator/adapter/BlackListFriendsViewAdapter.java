/*
 * Lists blacklisted contacts, one row each, showing portrait, nickname, level and verification
 * badges, an authentication line, fan count and a button to lift the block. Rows are appended with
 * addData. The button only sends a "FRIENDS_BLACK_RELIEVE" message to the core; the row disappears
 * when relieveData is later called with that user id. Portraits load through a Volley ImageLoader
 * whose request queue is a static shared by every instance of this class.
 */
package com.mivator.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.mivator.application.XYApplication;
import com.mivator.image.BitmapCache;
import com.mivator.image.DownloadImage;
import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.manager.SettingManager;
import com.mivator.ui.util.StartShowUtil;
import com.mivator.utils.XyStringHelper;
import com.mivator.widget.CustomImageView;

import java.util.ArrayList;
import java.util.Iterator;

public class BlackListFriendsViewAdapter extends BaseAdapter
{
    private Context mContext;
    private ArrayList<StarContactModel> mList = new ArrayList<StarContactModel>();
    /**
     * These view fields are reassigned on every getView call, so they only point at the widgets of
     * the row bound most recently.
     */
    private TextView mNameTxt;
    private ImageView tvVLogo;
    private ImageView sinaVerified;
    private ImageView starBlue;
    private ImageView starGreen;
    private ImageView dashangLevel;

    private ImageLoader mImageLoader;
    private RequestQueue mQueue;
    /**
     * Created on the first construction from the application context and reused by later
     * instances, so the shared queue does not keep the caller's activity context alive.
     */
    private static RequestQueue sQueue;

    public BlackListFriendsViewAdapter(Context context)
    {
        mContext = context;
        if (sQueue == null)
        {
            sQueue = Volley.newRequestQueue(mContext.getApplicationContext());
        }
        mQueue = sQueue;
        // Each adapter gets its own BitmapCache, so cached bitmaps are not shared between
        // instances even though the request queue is.
        mImageLoader = new ImageLoader(mQueue, new BitmapCache());
    }

    public void addData(ArrayList<StarContactModel> data)
    {
        // Appends without checking for duplicates; data must not be null, since addAll throws on a
        // null collection.
        mList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return mList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    private View.OnClickListener relieveBtnListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.blacklist_verified_btn_id:
                    // getView sets the button's tag to its row's model, which is how this single
                    // shared listener knows which user to relieve.
                    StarContactModel starContactModel = (StarContactModel) v.getTag();
                    Bundle bundle = new Bundle();
                    bundle.putString("VALUE", starContactModel.userid);
                    bundle.putString("manager_tag", SettingManager.TAG);
                    // Only a request is sent here; the list itself is not changed until
                    // relieveData is called.
                    XYApplication.sendMessageToCore("FRIENDS_BLACK_RELIEVE", bundle);
                    break;
            }
        }
    };

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_item_blacklist, null);
        }

        StarContactModel model = mList.get(position);
        // Rows are recycled, so the tag is overwritten with the current model each time the view
        // is rebound.
        convertView.setTag(model);

        CustomImageView image = (CustomImageView) convertView.findViewById(R.id.blacklist_contact_portrait_id);

        ImageLoader.ImageListener portraitFromDiskOrNet = XyImage.getPortraitFromDiskOrNet(
                new DownloadImage(model.logourl, model.userid, "75"), image, R.drawable.default_portrait);
        // A request for the "75" sized URL is made only when XyImage.getPortraitFromDiskOrNet
        // returns a listener; a null result means no network load is started.
        if (portraitFromDiskOrNet != null)
        {
            String portraitUrl = XyImage.getImageSizeUrl(model.logourl, "75");
            mImageLoader.get(portraitUrl, portraitFromDiskOrNet);
        }

        mNameTxt = (TextView) convertView.findViewById(R.id.timeline_name_id);
        sinaVerified = (ImageView) convertView.findViewById(R.id.sina_v_image_id);
        tvVLogo = (ImageView) convertView.findViewById(R.id.timeline_v_image_id);
        starBlue = (ImageView) convertView.findViewById(R.id.timeline_star_blue_image_id);
        starGreen = (ImageView) convertView.findViewById(R.id.timeline_star_green_image_id);
        dashangLevel = (ImageView) convertView.findViewById(R.id.dashang_level_image_id);

        mNameTxt.setText(model.nickname);
        // Without weibo data the verified reason is passed as null.
        if(model.weibo != null){
        	XyStringHelper.setUserLevel(mContext, tvVLogo, sinaVerified, model.lid,model.weibo.getVerifiedReason());
        }else{
        	XyStringHelper.setUserLevel(mContext, tvVLogo, sinaVerified, model.lid, null);
        }
        StartShowUtil.setUserType(dashangLevel, starBlue, starGreen, model, false);

        CharSequence auth = XyStringHelper.getAuthString(mContext, model);
        TextView authStr = (TextView) convertView.findViewById(R.id.verified_reason_id);
        // The result of getAuthString is converted with toString, so it must not be null. An empty
        // string hides the line with GONE so it takes no space.
        if (!TextUtils.isEmpty(auth.toString()))
        {
            authStr.setText(auth);
            authStr.setVisibility(View.VISIBLE);
        }
        else
        {
            authStr.setVisibility(View.GONE);
        }

        TextView fansCount = (TextView) convertView.findViewById(R.id.follow_count_id);
        // Example: a fanscount of 12 shows as "12" followed by the fans_count string resource.
        fansCount
                .setText(String.valueOf(model.counter.fanscount) + mContext.getResources().getString(R.string.fans_count));

        Button btnRelive = (Button) convertView.findViewById(R.id.blacklist_verified_btn_id);
        btnRelive.setTag(model);
        btnRelive.setOnClickListener(relieveBtnListener);

        return convertView;
    }

    public void relieveData(String lid)
    {
        Iterator<StarContactModel> it = mList.iterator();
        while (it.hasNext())
        {
            StarContactModel starContactModel = it.next();
            // lid must not be null. The loop stops at the first match, so only one entry with that
            // user id is removed. The break also keeps the iterator from advancing after the list
            // was changed directly, which would throw ConcurrentModificationException.
            if (lid.equals(starContactModel.userid))
            {
                mList.remove(starContactModel);
                break;
            }
        }
        // Runs even when nothing matched, which still triggers a redraw.
        notifyDataSetChanged();
    }

    
}
