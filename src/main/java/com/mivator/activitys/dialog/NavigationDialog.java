/*
 * Builds a "more" dialog with two grids: a navigation grid filtered from the caller's items plus
 * generated entries, and a share grid with two share targets. The constructor must run first,
 * because it builds dataList and shareList, which back the adapters and which the two click
 * listeners read again by position. The selection code passed in picks one navigation item and
 * switches its icon to a pressed drawable; clicking that same item opens nothing. Share clicks
 * store a share service in mController and post through textAndPicShare, while navigation clicks
 * mostly open activities through ActivityUtil using userId or mUser.
 */
package com.mivator.activitys.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.mivator.activitys.ForwardFragmentActivity;
import com.mivator.activitys.LoginActivity;
import com.mivator.activitys.PersonalMoreInfoActivity;
import com.mivator.activitys.PersonalSetupActivity;
import com.mivator.activitys.PrivateSettingActivity;
import com.mivator.activitys.ShowListActivity;
import com.mivator.bind_weibo.XyBindWeiboActivity;
import com.mivator.adapter.DynamicNavigationAdapter;
import com.mivator.main.R;
import com.mivator.service.cache.model.PersonalHomeItemModel;
import com.mivator.service.cache.model.UserModel;
import com.mivator.service.common.XYConfig;
import com.mivator.service.util.Logger;
import com.mivator.ui.util.ActivityUtil;
import com.common.utils.ToastUtil;
import com.mivator.utils.UserCacheUtil;
import com.mivator.utils.XyShareUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航对话框
 *
 */
public class NavigationDialog {
    protected static final String TAG = "NavigationDialog";
    /**
     * Selection codes for the constructor. getSelectionItem maps 0 to 3, 5 and 6 to a type string
     * below; -1, 4 and 7 reach its default branch, so no item is marked.
     */
    public static final int NONE = -1;//无选中项
    public static final int DYNAMIC = 0;
    public static final int HOME_PAGE = 1;
    public static final int SHOW = 2;
    public static final int COOPERATION = 3;
    public static final int PERSONAL_RESUME = 4;
    public static final int PERSONAL_SETTING = 5;//更多-系统设置
    public static final int PRIVATE_SETTING = 6;//更多-隐私设置
    public static final int SHARE = 7;//更多-分享

    /**
     * Type strings compared with PersonalHomeItemModel.getType() to choose each navigation item's
     * icon and click action.
     */
    public static final String TYPE_DYNAMIC = "status";
    public static final String TYPE_HOME_PAGE = "home_page";
    public static final String TYPE_SHOW = "works";
    public static final String TYPE_COOPERATION = "warranty";
    public static final String TYPE_PERSONAL_SETTING = "personal_setting";//系统设置
    public static final String TYPE_PRIVATE_SETTING = "private_setting";//隐私设置

    /**
     * Type strings of the share grid entries, matched in shareItemClickListener.
     */
    public static final String TYPE_SHARE_XY = "sharexy";
    public static final String TYPE_SHARE_WC = "sharewc";
    public static final String TYPE_SHARE_WX = "sharewx";
    public static final String TYPE_SHARE_WEIBO = "shareweibo";


    private Context context;
    /**
     * These are the same list objects handed to the two adapters, so the listeners' position
     * lookups hit the items the grids display.
     */
    private List<PersonalHomeItemModel> shareList;
    private List<PersonalHomeItemModel> dataList;

    private String userId;
    /**
     * One of the int codes above, kept so every navigation click can find the selected item again.
     */
    private int selection;
    private AlertDialog navigationDialog;

    private AlertDialog alertDialog;

    /**
     * Assigned by a share click just before textAndPicShare, which posts through it; it is null
     * until the first share click.
     */
    private UMSocialService mController;
    /**
     * Supplies the nickname and logo URL for sharing, and is the Parcelable passed to the private
     * settings screen.
     */
    private UserModel mUser;


    public NavigationDialog(final Context context, String userId, List<PersonalHomeItemModel> list, int selection, UserModel item) {
        this.context = context;
        this.userId = userId;
        this.selection = selection;
        this.mUser = item;
        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.layout_custom_dialog_gridview, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
        // Must run before the adapters are created; initGridViewDialog also applies the pressed
        // icon to the selected item.
        dataList = initGridViewDialog(list, selection);
        shareList = initShareList(list);

        tvTitle.setText(R.string.more_string);
        DynamicNavigationAdapter adapter = new DynamicNavigationAdapter(dataList);
        // The inflated view is passed in here, and the grids are wired afterwards on that same
        // view instance.
        navigationDialog = DialogFactory.createGridViewDialog(context, context.getString(R.string
                .dynamic_navigation), view);
        GridView gridView = (GridView) view.findViewById(R.id.gv_dialog);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(navigationItemClickListener);

        GridView gvShare = (GridView)view.findViewById(R.id.gv_share_dialog);

        DynamicNavigationAdapter shareAdapter = new DynamicNavigationAdapter(shareList);
        gvShare.setAdapter(shareAdapter);
        gvShare.setOnItemClickListener(shareItemClickListener);
    }

    public void showDialog() {
        navigationDialog.show();
    }

    public void dismiss() {
        if (navigationDialog != null) {
            navigationDialog.dismiss();
            navigationDialog.cancel();
        }
    }

    private DialogFactory.OnConfirmClickListener confirmClickListener = new DialogFactory.OnConfirmClickListener() {
        @Override
        public void onConfirmClick(DialogInterface dialog, int which) {
            // Casts context to Activity, so the constructor needs an Activity context; the bind
            // screen's result returns to that activity's onActivityResult with request code 1.
            Intent intent = new Intent(context, XyBindWeiboActivity.class);
            ((Activity)context).startActivityForResult(intent, 1);
        }
    };

    private AdapterView.OnItemClickListener navigationItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
            // Recomputed on every click, which also re-applies the pressed icon. It returns null
            // for codes without a case, and then every position passes the identity check below.
            PersonalHomeItemModel item = getSelectionItem(dataList, selection);
            // Only position 0 dismisses the dialog here; other positions leave it open while the
            // target screen starts.
            if (position == 0) {
                navigationDialog.dismiss();
            }
            // Reference comparison: the selected item and the list entries are the same objects,
            // so clicking the entry that is already selected skips navigation.
            if (item != dataList.get(position)) {
                PersonalHomeItemModel itemModel = dataList.get(position);

                // Status entries open nothing.
                if(itemModel.getType().equals("status")){

                }else if (itemModel.getType().equals(TYPE_HOME_PAGE)) {
                    ActivityUtil.toPageNeedUserId(context, PersonalMoreInfoActivity.class, userId);
                } else if (itemModel.getType().equals(TYPE_SHOW)) {
                    ActivityUtil.toPageNeedUserId(context, ShowListActivity.class, userId);
                } else if (itemModel.getType().equals(TYPE_COOPERATION)) {
                    // Cooperation only shows a toast.
                    ToastUtil.showShortToastMessage(context, "合作");
                } else if (itemModel.getType().equals(TYPE_PERSONAL_SETTING)) {
                    ActivityUtil.toActivity(context, PersonalSetupActivity.class);
                } else if (itemModel.getType().equals(TYPE_PRIVATE_SETTING)) {
                    // Without a cached token the user goes to login, and the private settings
                    // screen is not opened.
                    if(TextUtils.isEmpty(UserCacheUtil.getToken())){
                        Intent i = new Intent(context, LoginActivity.class);
                        context.startActivity(i);
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("VALUE",mUser);
                    ActivityUtil.toActivity(context, PrivateSettingActivity.class, bundle);
                }
            }
        }
    };

    private AdapterView.OnItemClickListener shareItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(final AdapterView<?> parent, final View view, int position, final long id) {
            // initShareList fills shareList with the circle entry first and the chat entry second,
            // so position 0 shares to the circle and position 1 to chat.
            PersonalHomeItemModel item = shareList.get(position);

            if(item.getType().equals(TYPE_SHARE_XY)){
                Bundle bundle = new Bundle();
                bundle.putString("uid", userId);
                bundle.putInt("TYPE", 0);
                bundle.putString("TITLE", context.getString(R.string.xy_show_like));
                String args = context.getString(R.string.common_ok);
                bundle.putString("ARGS", args);
                int reCount = mUser.recommendByMe;
                String hostName = mUser.nickname;
                bundle.putInt("RECOMMEND_BY_ME", reCount);
                bundle.putString("NIKE_NAME", hostName);
                ActivityUtil.toActivity(context, ForwardFragmentActivity.class, "VALUE", bundle);
                dismiss();
            }else if(item.getType().equals(TYPE_SHARE_WC)){
                String content = UserCacheUtil .getShareWeixinContent();
                // Replaces every ".jpg" to pick a sized logo; for example "a/u1.jpg" becomes
                // "a/u1_150.jpg". mUser.logourl must be non-null.
                String imgPath = mUser.logourl.replace(".jpg", "_150.jpg");
                String nike_name = mUser.nickname;
                // Profile link: with userId "42" it is SHARE_URL + "/u/42/saying/".
                String userUrl = XYConfig.SHARE_URL + "/u/" + userId + "/saying/";
                // mController must be assigned before textAndPicShare reads it. This branch passes
                // null as the title argument, while the chat branch passes the nickname.
                mController = XyShareUtil.getShareServiceFactory((Activity)context, null, content, imgPath, userUrl);
                textAndPicShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                // The dialog closes right after posting starts; the share listener does not act on
                // the result.
                dismiss();
            }else if(item.getType().equals(TYPE_SHARE_WX)){
                String content = UserCacheUtil .getShareWeixinContent();
                String imgPath = mUser.logourl.replace(".jpg", "_150.jpg");
                String nike_name = mUser.nickname;
                String userUrl = XYConfig.SHARE_URL + "/u/" + userId + "/saying/";

                mController = XyShareUtil.getShareServiceFactory((Activity)context, nike_name, content, imgPath, userUrl);
                textAndPicShare(SHARE_MEDIA.WEIXIN);
                dismiss();
            }else if(item.getType().equals(TYPE_SHARE_WEIBO)){
                boolean isBindWeibo = UserCacheUtil.getWeiboBind();
                if(isBindWeibo){
                    String content = UserCacheUtil .getShareWeixinContent();
                    UserCacheUtil.getWeibo();
                    String nike_name = mUser.nickname;
                    String userUrl = XYConfig.SHARE_URL + "/u/" + userId + "/saying/";
                    String pre = context.getString(R.string.share_str_title1);
                    String user = UserCacheUtil.getUserNickName() + context.getString(R.string.share_str_title3);
                    String link = " " + userUrl + UserCacheUtil.getUserId();
                    String title = " @" + context.getString(R.string.mivator_net_name);
                    Logger.d("NavigationDialog", "share weibo content:" + pre+user+link+title);
                    String msg = context.getString(R.string.share_2_weibo);
                    dismiss();
                }else{
                    String title = context.getString(R.string.common_prompt);
                    String message = context.getString(R.string.bind_weibo_ask);
                    DialogFactory.createConfirmDialog(context, title, message,
                            confirmClickListener).show();

                }

            }

        }
    };


    /**
     * 初始化分享列表
     */
    private List<PersonalHomeItemModel> initShareList(List<PersonalHomeItemModel> list){
        // The order matters because shareItemClickListener looks entries up by position.
        List<PersonalHomeItemModel> shareList = new ArrayList<PersonalHomeItemModel>();

        PersonalHomeItemModel item1 = new PersonalHomeItemModel();
        item1.setName(context.getString(R.string.share_wxcircle));
        item1.setDefaultImageId(R.drawable.share_pengyou_button);
        item1.setType(TYPE_SHARE_WC);
        shareList.add(item1);

        PersonalHomeItemModel item2 = new PersonalHomeItemModel();
        item2.setName(context.getString(R.string.share_wx));
        item2.setDefaultImageId(R.drawable.share_weichat_button);
        item2.setType(TYPE_SHARE_WX);
        shareList.add(item2);

        return shareList;
    }


    /**
     * Keeps only the status, works and warranty items from the caller's list and gives each an
     * icon (status also gets a name), which changes those caller-owned objects. It then inserts
     * the home page entry at index 1 and, for another user's page, appends private settings. For
     * example, input [status, works, warranty] for another user gives [status, home_page, works,
     * warranty, private_setting]. add(1, ...) needs at least one kept item, or it throws
     * IndexOutOfBoundsException.
     */
    private List<PersonalHomeItemModel> initGridViewDialog(List<PersonalHomeItemModel> list, int selection) {
        List<PersonalHomeItemModel> navigationList = new ArrayList<PersonalHomeItemModel>();

        for (PersonalHomeItemModel item : list) {
            if (item.getType().equals(TYPE_DYNAMIC)) {
                item.setDefaultImageId(R.drawable.dynamic_btn_selector);
                item.setName(context.getString(R.string.personal_home_page_2));
                navigationList.add(item);
            } else if (item.getType().equals(TYPE_SHOW)) {
                item.setDefaultImageId(R.drawable.show_btn_selector);
                navigationList.add(item);
            } else if (item.getType().equals(TYPE_COOPERATION)) {
                item.setDefaultImageId(R.drawable.cooperation_btn_selector);
                navigationList.add(item);
            }
        }


        PersonalHomeItemModel item = new PersonalHomeItemModel();
        item.setUserId(userId);
        item.setName(context.getString(R.string.personal_data));
        item.setDefaultImageId(R.drawable.home_page_btn_selector);
        item.setType(TYPE_HOME_PAGE);
        navigationList.add(1, item);

        //对非自己的页面尾部添加隐私设置选项
        if (userId != null && !userId.equals(UserCacheUtil.getUserId())) {
            PersonalHomeItemModel item4 = new PersonalHomeItemModel();
            item4.setName(context.getString(R.string.privacy_setting));
            item4.setDefaultImageId(R.drawable.private_setting_btn_selector);
            item4.setType(TYPE_PRIVATE_SETTING);
            navigationList.add(item4);
        }

        // Only the icon change matters here; the returned item is dropped.
        setSelection(navigationList, selection);
        return navigationList;
    }


    /**
     * Null or empty lists are skipped; otherwise the selection rules of getSelectionItem apply.
     */
    private void setSelection(List<PersonalHomeItemModel> list, int selection) {
        if (list != null && list.size() > 0) {
            getSelectionItem(list, selection);
        }
    }

    /**
     * Finds the item whose type matches the selection code and swaps its icon to the pressed
     * drawable. For a code that has a case, that type must be in the list, because the lookup
     * result is dereferenced; for example, code 5 needs an item of type personal_setting. Codes
     * without a case return null and change nothing.
     */
    private PersonalHomeItemModel getSelectionItem(List<PersonalHomeItemModel> list, int selection) {
        PersonalHomeItemModel item = null;
        switch (selection) {
            case DYNAMIC://动态

                item = getSelectionPosition(list, TYPE_DYNAMIC);
                //为确认选择时选择状态
                item.setDefaultImageId(R.drawable.dynamic_btn_pressed);
                break;
            case HOME_PAGE://个人主页

                item = getSelectionPosition(list, TYPE_HOME_PAGE);
                //为确认选择时选择状态
                item.setDefaultImageId(R.drawable.home_page_btn_pressed);
                break;
            case SHOW://作品

                item = getSelectionPosition(list, TYPE_SHOW);
                //为确认选择时选择状态
                item.setDefaultImageId(R.drawable.show_btn_pressed);
                break;
            case COOPERATION://合作
                item = getSelectionPosition(list, TYPE_COOPERATION);
                //为确认选择时选择状态
                item.setDefaultImageId(R.drawable.cooperation_btn_pressed);
                break;

            case PERSONAL_SETTING://系统设置

                item = getSelectionPosition(list, TYPE_PERSONAL_SETTING);
                //为确认选择时选择状态
                item.setDefaultImageId(R.drawable.personal_setting_btn_pressed);
                break;

            case PRIVATE_SETTING://隐私设置

                item = getSelectionPosition(list, TYPE_PRIVATE_SETTING);
                //为确认选择时选择状态
                item.setDefaultImageId(R.drawable.private_setting_btn_pressed);
                break;
            default:
                break;
        }

        return item;
    }

    /**
     * Linear scan that returns the first item whose type equals the given string, or null when
     * none matches; every item's type must be non-null.
     */
    private PersonalHomeItemModel getSelectionPosition(List<PersonalHomeItemModel> list, String type) {
        PersonalHomeItemModel item = null;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getType().equals(type)) {
                item = list.get(i);
                break;
            }
        }
        return item;
    }

    /**
     * Posts through mController to the given platform; both listener callbacks are empty, so start
     * and completion are not acted on.
     */
    private void textAndPicShare(SHARE_MEDIA share){
        mController.postShare(context, share, new SocializeListeners.SnsPostListener() {
            @Override
            public void onStart() {
            }
            @Override
            public void onComplete(SHARE_MEDIA arg0, int arg1, SocializeEntity arg2) {
            }
        });
    }
}
