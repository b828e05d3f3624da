/*
 * Builds a share picker with two grid entries and shows it at once in a grid dialog from
 * DialogFactory, or shows a failure toast when the weixin data is null. Tapping an entry loads the
 * matching ShareConfig into a share service, posts to the chosen SHARE_MEDIA platform, then closes
 * the dialog. The same content view also backs a bottom PopupWindow that showSlide opens over the
 * anchor view and hideSlide closes. The share service field is shared state: processShareValue
 * must set it before any post.
 */
package com.mivator.activitys.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.mivator.main.R;
import com.mivator.service.model.vo.welcome.ShareConfig;
import com.common.utils.ToastUtil;
import com.mivator.utils.XyShareUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ShareAppPopWindow {
    protected static final String TAG = "PageTypePopWindow";
    private PopupWindow pw;
    private Context mContext;
    private View mView;
    private LayoutInflater inflater;
    private UMSocialService mController;
    //当前分享Id
    private int mShareId;
    private AlertDialog navigationDialog;
    /**
     * Holds only the weixin argument; whether it is null decides if the dialog is shown at
     * construction.
     */
    private Object mData;
    /**
     * Stay null when the matching constructor argument is not a ShareConfig.
     */
    private ShareConfig mWeixin;
    private ShareConfig mWeibo;

    public ShareAppPopWindow(Context c, View view, int selectionItem, Object weixinData, Object weiboData) {
        mContext = c;
        inflater = LayoutInflater.from(mContext);
        mView = view;
        mData = weixinData;
        if (weixinData instanceof ShareConfig) {
            mWeixin = (ShareConfig) weixinData;
        }
        if (weiboData instanceof ShareConfig) {
            mWeibo = (ShareConfig) weiboData;
        }
        initPopWindow(selectionItem);
    }

    private void initPopWindow(int selectionItem) {
        View popupView = inflater.inflate(R.layout.layout_custom_dynamic_share, null);
        TextView tvTitle = (TextView) popupView.findViewById(R.id.tv_dialog_title);
        GridView gridView = (GridView) popupView.findViewById(R.id.gv_dialog);

        // Each map is one grid cell, and its keys must match the from-array given to
        // SimpleAdapter. List order sets click positions: index 0 is the circle entry and index 1
        // the friend entry, as ItemClickListener expects.
        ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();

        HashMap<String, Object> map02 = new HashMap<>();
        map02.put("itemImage", R.drawable.share_pengyou_button);
        map02.put("itemTxt", mContext.getText(R.string.share_wxcircle));
        lstImageItem.add(map02);

        HashMap<String, Object> map03 = new HashMap<>();
        map03.put("itemImage", R.drawable.share_weichat_button);
        map03.put("itemTxt", mContext.getText(R.string.share_wx));
        lstImageItem.add(map03);

        SimpleAdapter saImageItems = new SimpleAdapter(mContext,
                lstImageItem,// 数据来源
                // 动态数组映射的Layout的item对应
                R.layout.layout_popwindow_dynamic_share_item,
                // 动态数组与ImageItem对应的子项
                new String[] { "itemImage", "itemTxt" },
                // ImageItem的XML文件里面的一个ImageView,两个TextView ID
                new int[] { R.id.itemImage, R.id.itemText });
        // 添加并且显示
        gridView.setAdapter(saImageItems);
        gridView.setOnItemClickListener(new ItemClickListener());
        tvTitle.setText(R.string.share_app);
        // The last argument makes the window focusable; it spans the screen width and wraps the
        // grid's height.
        pw = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        pw.setAnimationStyle(R.style.anim_menu_bottombar);
        pw.setTouchable(true);
        pw.setOutsideTouchable(true);
        // Outside-touch dismissal needs a background drawable, so an empty BitmapDrawable is
        // supplied.
        pw.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        // The same popupView becomes the dialog's content, so it can have a parent when showSlide
        // later runs.
        navigationDialog = DialogFactory.createGridViewDialog(mContext, "分享", popupView);
        if (mData != null) {
            navigationDialog.show();
        } else {
            ToastUtil.showShortToast(mContext, R.string.common_failed);
        }
    }

    private void processShareValue(ShareConfig data) {

        String title = data.getContent();
        String targetUrl = data.getUrl();
        String imgUrl = "";
        String description = "";
        // 配置需要分享的相关平台
        mController = XyShareUtil.getShareServiceFactory((Activity) mContext, description, title, imgUrl, targetUrl);
    }

    /**
     * 图文分享
     */
    private void textAndPicShare(SHARE_MEDIA platform) {
        // Both callbacks are empty, so the share result code is ignored and nothing reacts to
        // success or failure.
        mController.postShare(mContext, platform, new SocializeListeners.SnsPostListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
            }
        });
    }

    /**
     * 图文分享
     */
    private void textAndPicShare2(SHARE_MEDIA platform) {
        // Same as textAndPicShare but also passes the literal "usid" string to postShare.
        mController.postShare(mContext, "usid", platform, new SocializeListeners.SnsPostListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
            }
        });
    }

    public void hide() {
        if (navigationDialog != null) {
            // Calls dismiss and then cancel on the same dialog.
            navigationDialog.dismiss();
            navigationDialog.cancel();
        }
    }

    /**
     * 显示popWindow
     */
    public void showSlide(Integer shareId) {
        int[] location = new int[2];
        mView.getLocationOnScreen(location);
        View content = pw.getContentView();
        // A view can have only one parent, and the content may still sit in the dialog. Detaching
        // it first stops showAtLocation from throwing IllegalStateException.
        if (content != null && content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        pw.showAtLocation(mView, Gravity.BOTTOM, 0, 0);
        // Dims the anchor while the popup is up; hideSlide restores full opacity.
        mView.setAlpha(0.3f);
        mShareId = shareId;
    }

    /**
     * 隐藏popWindow
     */
    public void hideSlide() {
        // Guards against a missing window and restores the anchor's alpha from showSlide.
        if (pw != null) {
            pw.dismiss();
            mView.setAlpha(1.0f);
        }
    }

    class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions follow the order of lstImageItem. Each branch rebuilds the service from
            // its config, posts, then closes the dialog.
            if (position == 0) {
                //分享朋友圈
                processShareValue(mWeixin);
                textAndPicShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                hide();
            } else if (position == 1) {
                //分享微信好友
                processShareValue(mWeixin);
                textAndPicShare(SHARE_MEDIA.WEIXIN);
                hide();
            } else if (position == 2) {
                //分享新浪微博
                processShareValue(mWeibo);
                textAndPicShare(SHARE_MEDIA.SINA);
                hide();
            }
        }
    }

}
