/*
 * Wraps a PopupWindow that lists channels in a drop-down below an anchor view. The constructor
 * inflates the layout and sizes the window to a dimension-resource width and content height.
 * initView then fills a ListView through ChannelPopAdapter, using the given list and the checked
 * channel id, and passes item clicks straight to the caller's listener. show and dismiss check
 * isShowing first, so showing twice or closing an already closed popup does nothing.
 */
package com.mivator.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.mivator.adapter.ChannelPopAdapter;
import com.mivator.main.R;
import com.mivator.service.cache.model.HomeChannelModel;

import java.util.ArrayList;

public class ChannelPopupWindow {
    private ChannelPopAdapter mAdapter;
    private PopupWindow mPw;
    private Activity mContext;
    private ArrayList<HomeChannelModel> channelList;
    private AdapterView.OnItemClickListener onItemClickListener;
	private int checkChannelId;

    public ChannelPopupWindow(Activity activity, ArrayList<HomeChannelModel> channelList, AdapterView.OnItemClickListener onItemClickListener, int checkChannelId){
        this.mContext = activity;
        this.channelList = channelList;
        this.onItemClickListener = onItemClickListener;
        this.checkChannelId = checkChannelId;

        LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popWindowView =  mInflater.inflate(R.layout.layout_popup_chennel, null);

		int width = mContext.getResources().getDimensionPixelOffset(R.dimen.channel_popup_width);
		this.mPw = new PopupWindow(popWindowView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // initView must run after mPw is created, because it configures that window before filling
        // the list.
        initView(popWindowView);
    }


    /**
     * 初始化view
     */
    private void initView(View view) {
        // Focusable plus a non-null but fully transparent background lets an outside touch or the
        // back key close the popup without drawing any backdrop.
        mPw.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        mPw.setBackgroundDrawable(dw);
        mPw.update();

       final ListView channelListView = (ListView) view.findViewById(R.id.channel_list);
        // The checked channel id goes to the adapter, so the highlighting of the current channel
        // is left to ChannelPopAdapter.
        mAdapter = new ChannelPopAdapter(mContext, checkChannelId);
        channelListView.setAdapter(mAdapter);
        mAdapter.addAll(channelList);
		channelListView.setOnItemClickListener(onItemClickListener);
    }



    public void show(View RelateView) {
        if (mPw != null) {
            if (!mPw.isShowing()) {
            	// The popup is placed 2 px below the anchor's bottom-left corner.
            	mPw.showAsDropDown(RelateView, 0, 2);
            }
        }
    }


    /**
     * Returns true only when this call actually closed a showing popup; any exception thrown while
     * dismissing is swallowed and reported as false.
     */
    public boolean dismiss() {
        try {
            if (mPw != null) {
                if (mPw.isShowing()) {
                    mPw.dismiss();
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    public boolean isShowing() {
        if (mPw != null) {
            return mPw.isShowing();
        }
        return false;
    }





}
