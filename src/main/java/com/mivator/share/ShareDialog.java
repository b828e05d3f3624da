/*
 * Bottom-anchored, screen-wide share dialog. Each static create overload calls the private
 * constructor, which stores the activity and biz id and anchors the window to the bottom, then
 * sets the share type, title and any extras on fields. Those fields are read only in onCreate,
 * which Dialog runs when the dialog is first shown, so setUser and setListener must be called
 * before then. onCreate builds a ShareItemsViewModel and a ShareHandler around the inflated
 * binding, copies the fields into the model and binds both to the layout. onDismiss cancels the
 * handler's share request and releases the handler.
 */
package com.mivator.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.mivator.live.entity.DianpingNearbyBiz;
import com.mivator.login.model.entity.User;
import com.mivator.main.R;
import com.mivator.main.databinding.DialogShareBinding;
import com.mivator.share.handler.ShareHandler;
import com.mivator.share.viewmodel.ShareItemsViewModel;
import com.mivator.userdetail.request.DeleteDynamicRequest;

import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ScreenUtils;

public class ShareDialog extends Dialog implements DialogInterface.OnDismissListener {
    private int shareType;
    private String shareTitle;
    private ShareHandler shareAdapter;
    private Activity ownerActivity;
    private Activity shareActivity;
    private User shareUser;
    private ShareItemsViewModel shareModel;
    private DianpingNearbyBiz nearbyBiz;
    private int shareTo;
    private boolean shareFlag;
    private String shareUrl;

    private int shareBizId;
    private HttpCallback<DeleteDynamicRequest> listener;

    /**
     * Default overload: it passes shareBizId 31, which onCreate later puts into
     * shareModel.shareFlags.
     */
    public static ShareDialog create(Activity activity, int shareType, String shareTitle) {
        return create(activity, shareType, shareTitle, 31);
    }

    public static ShareDialog create(Activity activity, int shareType, String shareTitle, int shareBizId) {
        ShareDialog shareDialog = new ShareDialog(activity, R.style.Dialog_Fullscreen, shareBizId);
        shareDialog.setShareArgs(shareType, shareTitle);
        return shareDialog;
    }

    /**
     * Also sets shareTo, shareFlag and shareUrl, which onCreate copies into the model's shareType,
     * blocked and topicId fields.
     */
    public static ShareDialog create(Activity activity, int shareType, String shareTitle, int shareBizId, int shareTo,
        boolean shareFlag,
        String shareUrl) {
        ShareDialog shareDialog = new ShareDialog(activity, R.style.Dialog_Fullscreen, shareBizId);
        shareDialog.setShareArgs(shareType, shareTitle);
        shareDialog.shareTo = shareTo;
        shareDialog.shareFlag = shareFlag;
        shareDialog.shareUrl = shareUrl;
        return shareDialog;
    }

    /**
     * Nearby-review variant: nearbyBiz is stored and later copied into the model's dianpingBiz
     * field.
     */
    public static ShareDialog create(Activity activity, int shareType, String shareTitle, int shareBizId,
        DianpingNearbyBiz nearbyBiz) {
        ShareDialog shareDialog = new ShareDialog(activity, R.style.Dialog_Fullscreen, shareBizId);
        shareDialog.setShareArgs(shareType, shareTitle);
        shareDialog.setNearbyBiz(nearbyBiz);
        return shareDialog;
    }

    private void setShareArgs(int type, String title) {
        shareType = type;
        shareTitle = title;
    }

    private ShareDialog(Activity activity, int theme, int shareBizId) {
        super(activity, theme);
        ownerActivity = activity;
        this.shareBizId = shareBizId;
        setupWindow(activity);
    }

    private void setupWindow(Activity activity) {
        // shareActivity and ownerActivity hold the same activity; shareActivity is passed to the
        // model, and ownerActivity is what getActivity returns.
        shareActivity = activity;
        getWindow().setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private void setNearbyBiz(DianpingNearbyBiz nearbyBiz) {this.nearbyBiz = nearbyBiz;}

    public Activity getActivity() {return ownerActivity;}

    /**
     * A null user is ignored, so any earlier user is kept; returns this so calls can be chained.
     */
    public ShareDialog setUser(User user) {
        if (user != null) {
            shareUser = user;
        }
        return this;
    }

    public ShareDialog setListener(HttpCallback<DeleteDynamicRequest> listeners) {
        listener = listeners;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent; the layout params passed to setContentView below supply its
        // width instead.
        DialogShareBinding binding = DialogShareBinding.inflate(inflater, null, false);
        shareModel = new ShareItemsViewModel(binding);
        shareAdapter = new ShareHandler(this, binding, shareModel);
        // The model and the handler refer to each other: the handler is built with the model and
        // then registered on the model as its channels.
        shareModel.setChannels(shareAdapter);
        shareModel.shareMask.set(shareType);
        shareModel.shareFlags.set(shareBizId);
        shareModel.titleText.set(shareTitle);
        //附近点评分享时
        shareModel.dianpingBiz = nearbyBiz;
        shareModel.shareType = shareTo;
        shareModel.blocked = shareFlag;
        shareModel.topicId = shareUrl;
        shareModel.activity = shareActivity;
        if (shareUser != null) {
            shareModel.user = shareUser;
        }
        // buildItems runs only after every field above has been copied into the model, so the
        // items reflect those final values.
        shareModel.buildItems();

        binding.setViewModel(shareModel);
        // The user-detail callback is passed to the handler only when one was set through
        // setListener.
        if (listener != null) {
            shareAdapter.setUserDetailCallback(listener);
        }
        binding.setEventHandler(shareAdapter);
        // The content takes the full screen width with a wrapped height, for example 1080 px wide
        // on a 1080 px screen.
        int width = ScreenUtils.getScreenWidth();
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(binding.getRoot(), lp);

        //将dialog的宽度设置得与屏幕宽度一致
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // The window width is set to the screen width as well, matching the content's layout
        // params.
        wl.width = ScreenUtils.getScreenWidth();

        //设置窗口显示在底部
        window.setGravity(Gravity.BOTTOM);

        //设置视图的出入动画效果
        window.setWindowAnimations(R.style.dialog_animation);

        window.setContentView(binding.getRoot());
    }

    @Override public void onDismiss(DialogInterface dialog) {
        // Cancels the request registered under the handler's shareCallback, then releases the
        // handler; both rely on the shareAdapter created in onCreate.
        HttpRequestHelper.cancel(shareAdapter.shareCallback);
        shareAdapter.release();
    }
}
