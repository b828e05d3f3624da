/*
 * Builds a grid dialog with two fixed share entries. A tap matches the entry's type string and
 * passes the stored url to AppHelper.shareTo, then closes the dialog. Nothing is shown until the
 * caller calls show(). The title, content and imgPath setters change fields, but the click handler
 * reads only url.
 */
package com.mivator.activitys.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.mivator.adapter.DynamicNavigationAdapter;
import com.mivator.main.R;
import com.mivator.service.cache.model.PersonalHomeItemModel;
import com.mivator.utils.AppHelper;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog {

    private AlertDialog navigationDialog;
    private List<PersonalHomeItemModel> shareList;
    private Context context;
    private String url;
    private String title;
    private String content;
    private String imgPath;
    private String name;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public ShareDialog(Context context, String content, String url, String icon) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View createView = inflater.inflate(R.layout.layout_share_gridview, null);
        GridView gvNavigation = (GridView) createView.findViewById(R.id.gv_share_dialog);

        this.context = context;
        this.url = url;
        this.content = content;
        // The type strings set here are the keys the click listener compares against, so changing
        // one means changing the other.
        PersonalHomeItemModel item;
        shareList = new ArrayList<PersonalHomeItemModel>();
        item = new PersonalHomeItemModel();
        item.setName(context.getString(R.string.share_wxcircle));
        item.setDefaultImageId(R.drawable.share_pengyou_button);
        item.setType("sharewc");
        shareList.add(item);
        item = new PersonalHomeItemModel();
        item.setName(context.getString(R.string.share_wx));
        item.setDefaultImageId(R.drawable.share_weichat_button);
        item.setType("sharewx");
        shareList.add(item);
        // The dialog is created with the dynamic_navigation title, and the next line replaces it
        // with common_share.
        navigationDialog = DialogFactory.createGridViewDialog(context, context.getString(R.string.dynamic_navigation),
                createView);
        navigationDialog.setTitle(context.getString(R.string.common_share));

        // The adapter gets the same shareList the listener indexes, so a grid position is a valid
        // index into that list.
        DynamicNavigationAdapter shareAdapter = new DynamicNavigationAdapter(shareList);
        gvNavigation.setAdapter(shareAdapter);
        gvNavigation.setOnItemClickListener(shareItemClickListener);
    }

    /**
     * 分享 GridView点击事件
     */
    private android.widget.AdapterView.OnItemClickListener shareItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            PersonalHomeItemModel model = shareList.get(position);
            // Both branches call shareTo with the same url, 6 and caller name. Only the third
            // argument differs: 2 for "sharewc" and 1 for "sharewx". Any other type does nothing
            // and leaves the dialog open.
            if (model.getType().equals("sharewc")) {
                // 分享朋友圈
                AppHelper.shareTo(url, 6, 2, "XyBrowserActivity");
                dismiss();
            } else if (model.getType().equals("sharewx")) {
                // 分享微信好友
                AppHelper.shareTo(url, 6, 1, "XyBrowserActivity");
                dismiss();
            }
        }
    };

    /**
     * The constructor always creates the dialog, so this never dereferences null. Calling it
     * before show() is allowed.
     */
    public void dismiss() {
        navigationDialog.dismiss();
    }

    public void show() {
        navigationDialog.show();
    }
}
