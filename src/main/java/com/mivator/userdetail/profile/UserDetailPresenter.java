/*
 * Drives a user profile screen, binding pull-to-refresh, scrolling, photo paging and click
 * callbacks to a UserDetailState model and a UserDetailBinding that the caller supplies. Requests
 * go through UserDetailRepository, which is handed model.detail. Results go to timelineCallback
 * for refreshUser, and to userCallback for pull release, location arrival and load-more. Those
 * callbacks set the title, update the paging flags and rebuild the photo dots. The flags
 * loadingMore and hasMoreTimeline, the dot list and the loading dialog are shared by the callbacks
 * and the listeners. Click listeners read model.detail at click time to open fans, follows, chat,
 * gifts, live rooms, verification and status screens.
 */
package com.mivator.userdetail.profile;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.common.bindingcollectionadapter.binding.ViewBindingAdapters;
import com.common.utils.ActivityIntentUtil;
import com.mivator.service.util.Logger;
import com.common.utils.SessionManager;
import com.common.utils.SystemUtils;
import com.common.utils.ToastUtil;
import com.common.utils.image.ImageUrlUtils2;
import com.common.widget.dialog.TextLoadingDialog;
import com.mivator.dashang.DaShangNetManager;
import com.mivator.dashang.activity.DaShangActivity;
import com.mivator.dashang.response.RewardPrepareResponse;
import com.mivator.friend.FansActivity;
import com.mivator.friend.FollowActivity;
import com.mivator.home.rsp.entity.TimeLineEntity;
import com.mivator.live.LiveActionHelper;
import com.mivator.login.model.entity.UserLogo;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.R;
import com.mivator.main.databinding.UserDetailBinding;
import com.mivator.main_message.service.ConversationNavigator;
import com.mivator.main_nearby.location.LocationInfo;
import com.mivator.main_nearby.location.provider.LocationProvider;
import com.mivator.person_setup.PersonStutasActivity;
import com.mivator.person_setup.navigator.VerifyNavigator;
import com.mivator.play.LiveRouter;
import com.mivator.share.ShareDialog;
import com.mivator.userdetail.UserDetailNavigator;
import com.mivator.userdetail.UserDetailRepository;
import com.mivator.userdetail.viewmodel.UserDetailState;
import com.mivator.person_setup.persondetail.ReqPersonDetailParam;
import com.mivator.userdetail.request.UserDetailRequest;
import com.mivator.userdetail.view.UserDetailHeadView;
import com.mivator.userdetail.widger.PullRefreshHeader;
import com.mivator.userdetail.widger.PullToZoomListViewEx;

import rx.Subscription;

import java.util.ArrayList;
import java.util.List;

import com.common.http.NetWorkUtils;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.listener.DebouncedClickListener;
import com.mivator.ui.util.DensityUtility;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class UserDetailPresenter {
    private static final String logTag = UserDetailPresenter.class.getSimpleName();

    private UserDetailBinding binding;
    private UserDetailState model;
    /**
     * Kept so cancelRequests can unsubscribe them. Each field is overwritten by the next request
     * of its kind, so only the latest request of each kind can be cancelled.
     */
    private Subscription userSubscription, loadMoreSubscription, refreshSubscription;

    /**
     * One dot view per header photo, built by renderLogos. onPageSelected highlights the dot at
     * the pager position modulo this list's size.
     */
    private List<View> dotViews = new ArrayList<View>();

    /**
     * Set while a load-more request is in flight so a second scroll to the bottom does not start
     * another. userCallback clears it on success or failure, but timelineCallback clears it only
     * on success.
     */
    private boolean loadingMore = false;
    /**
     * Starts false, so a scroll to the bottom before any response has arrived only shows the
     * bottom-reached toast.
     */
    private boolean hasMoreTimeline = false;

    /**
     * Only one reference is kept, and showLoading dismisses the previous dialog before creating a
     * new one.
     */
    private TextLoadingDialog loadingDialog;

    /**
     * Maps the pull-to-refresh header's states to the title text. Only the loading state starts a
     * request, through loadUser and userCallback.
     */
    public PullRefreshHeader.HeaderCallback headerCallback = new PullRefreshHeader.HeaderCallback() {
        @Override
        public void onNormal() {
            // Restores the nickname once the header returns to rest. It reads model.detail.user,
            // so that user must already be set.
            model.title.set(model.detail.user.nickname);
        }

        @Override
        public void onPulling(int percent) {

        }

        @Override
        public void onReleaseToLoad() {
            model.title.set("松手加载数据");
            Logger.d(logTag, "松手可以加载了");
        }

        @Override
        public void onPullDown() {
            model.title.set("下拉刷新");
            Logger.d(logTag, "changge to 下拉刷新");
        }

        @Override
        public void onLoading() {
            Logger.d(logTag, " 加载ing...");
            model.title.set("加载ing...");
            // The reload reports to userCallback, which sets the title back to the nickname but
            // leaves hasTimeline unchanged.
            loadUser();
        }
    };

    /**
     * Both arguments are stored and read lazily by every callback and listener, so model.detail
     * and its user must be set before any of them fire.
     */
    public UserDetailPresenter(UserDetailState model, UserDetailBinding binding) {
        this.binding = binding;
        this.model = model;
    }

    /**
     * Receives refreshUser results. Unlike userCallback, it also sets hasTimeline from whether the
     * returned timeline is empty, and its failure branch leaves loadingMore untouched.
     */
    HttpCallback<UserDetailRequest> timelineCallback = new HttpCallback<UserDetailRequest>() {
        @Override
        public void onSuccess(UserDetailRequest response) {

            if (response.userDetail != null) {
                model.title.set(response.userDetail.user.nickname);
                if (response.userDetail.timeline.size() == 0) {
                    model.hasTimeline.set(false);
                } else {
                    model.hasTimeline.set(true);
                }
            }
            loadingMore = false;
            // Fewer than five entries means the last page was reached: 3 entries set
            // hasMoreTimeline false, while 5 set it true. A response without userDetail also sets
            // it true.
            if (response.userDetail != null && response.userDetail.timeline.size() < 5) {
                hasMoreTimeline = false;
            } else {
                hasMoreTimeline = true;
            }
            // Dots are rebuilt only when at least one logo came back; otherwise the existing dots
            // and header views stay as they were.
            if (response.userDetail != null && response.userDetail.user.logos != null && response.userDetail.user.logos.size() >= 1) {
                renderLogos(response.userDetail.user.logos);
            }
        }

        @Override
        public void onFailure(int errorCode, String str) {
            // Falls back to the nickname already in the model so the title does not stay on a
            // pull-state prompt.
            model.title.set(model.detail.user.nickname);
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), str);
        }
    };

    /**
     * Receives loadUser and load-more results. It keeps the paging flags in step with the response
     * but never touches hasTimeline.
     */
    public HttpCallback<UserDetailRequest> userCallback = new HttpCallback<UserDetailRequest>() {
        @Override
        public void onSuccess(UserDetailRequest response) {

            if (response.userDetail != null) {
                model.title.set(response.userDetail.user.nickname);
            }
            loadingMore = false;
            if (response.userDetail != null && response.userDetail.timeline.size() < 5) {
                hasMoreTimeline = false;
            } else {
                hasMoreTimeline = true;
            }
            if (response.userDetail != null && response.userDetail.user.logos != null && response.userDetail.user.logos.size() >= 1) {
                renderLogos(response.userDetail.user.logos);
            }

        }

        @Override
        public void onFailure(int errorCode, String str) {
            // Cleared here so a failed load-more does not block later attempts.
            loadingMore = false;
            model.title.set(model.detail.user.nickname);
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), str);
        }
    };

    /**
     * Clears the header's views and rebuilds one 6dp dot per logo, with the first dot white. With
     * a single logo the header is left empty and dotViews stays empty, so onPageSelected then does
     * nothing.
     */
    private void renderLogos(List<UserLogo> logos) {
        ((UserDetailHeadView) binding.contentList.getHeaderView()).clearHeadViews();
        dotViews.clear();
        if (logos != null && logos.size() > 1) {
            for (int i = 0; i < logos.size(); i++) {
                View ivDot = new View(ThreadUtils.getAppContext());
                if (i == 0) {
                    ivDot.setBackgroundResource(R.drawable.dot_white);
                } else {
                    ivDot.setBackgroundResource(R.drawable.dot_normal);
                }
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        DensityUtility.dip2px(ThreadUtils.getAppContext(), 6.0F), DensityUtility.dip2px(ThreadUtils.getAppContext(), 6.0F));
                ivDot.setLayoutParams(lp);
                // The margins are set after setLayoutParams but on the same params object, so they
                // still apply: 5 px on each side.
                lp.setMargins(5, 0, 5, 0);
                ((UserDetailHeadView) binding.contentList.getHeaderView()).addHeadView(ivDot);
                dotViews.add(ivDot);
            }
        }

    }

    // 头部轮播改变监听
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int i) {
            if(dotViews.size() > 0){
                for(int j = 0;j<dotViews.size();j++){
                    // The pager position is reduced modulo the dot count. For example, with 3
                    // dots, page 4 lights dot 1 and resets dots 0 and 2.
                    if(j ==  i % dotViews.size()){
                        dotViews.get(i % dotViews.size()).setBackgroundResource(R.drawable.dot_white);
                    }else {
                        dotViews.get(j % dotViews.size()).setBackgroundResource(R.drawable.dot_normal);
                    }
                }
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

    public UserLocationCallback locationCallback = new UserLocationCallback();

    public PullToZoomListViewEx.ScrollListener scrollListener = new PullToZoomListViewEx.ScrollListener() {
        @Override
        public void onScrollToBottom() {
            // An empty timeline has no last entry to page from, so scrolling to the bottom sends
            // no request.
            if (model.detail.timeline.size() == 0) return;
            loadMoreTimeline();
        }

        @Override
        public void onFirstVisibleItem(int firstVisibleItem) {

            Logger.d(logTag, firstVisibleItem + "firstVisiblePosition");

            // A roomId of 0 keeps the header bar hidden regardless of scroll. Otherwise the bar
            // shows once the first visible item is past position 0.
            if(model.detail.roomId == 0) {
                binding.headerLayout.setVisibility(View.GONE);
            }else {
                if (firstVisibleItem >= 1) {
                    binding.headerLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.headerLayout.setVisibility(View.GONE);
                }
            }




        }
    };

    /**
     * The guards run in order. An exhausted timeline shows the bottom toast even while a load is
     * in flight; only after that does an in-flight load return silently.
     */
    private void loadMoreTimeline() {

        if (!hasMoreTimeline) {
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), ThreadUtils.getAppContext().getResources().getString(R.string.in_bottom));
            return;
        }
        if (loadingMore) return;
        loadingMore = true;
        LocationInfo info = LocationProvider.getLastLocation();
        ReqPersonDetailParam param = new ReqPersonDetailParam();
        param.userid = model.detail.user.userid;
        param.experType = 0;
        // Without a last known location, the request goes out with lat and lon left unset.
        if (info != null) {
            param.lat = info.getLatitude();
            param.lon = info.getLongitude();
        }

        // page from the last loaded timeline entry
        List<TimeLineEntity> objects = model.detail.timeline;
        // maxId is set only with two or more entries: if the last dynamicid is 120, maxId 120 is
        // sent. With a single entry, the request carries no maxId.
        if (objects.size() > 1) {
            int maxId = objects.get(objects.size() - 1).dynamicid;
            param.maxId = maxId;
        }
        // The load-more request reports to userCallback, not timelineCallback. So hasTimeline is
        // not updated here, and loadingMore is cleared on both success and failure.
        loadMoreSubscription = UserDetailRepository.getInstance().loadTimeLine(model.detail, param, userCallback).subscribe();
    }

    /**
     * Unsubscribes whichever of the three latest requests were started. The fields are not cleared
     * afterwards.
     */
    public void cancelRequests() {

        if (userSubscription != null) {
            userSubscription.unsubscribe();
        }
        if (loadMoreSubscription != null) {
            loadMoreSubscription.unsubscribe();
        }
        if (refreshSubscription != null) {
            refreshSubscription.unsubscribe();
        }
    }

    /**
     * Sends the detail request with the last known location and reports to userCallback. It is
     * used by the header's loading state and by an accepted location fix.
     */
    private void loadUser() {
        LocationInfo info = LocationProvider.getLastLocation();
        ReqPersonDetailParam param = new ReqPersonDetailParam();
        param.userid = model.detail.user.userid;
        param.experType = 0;
        if (info != null) {
            param.lat = info.getLatitude();
            param.lon = info.getLongitude();
        }
        userSubscription = UserDetailRepository.getInstance().loadDetail(model.detail, param, userCallback).subscribe();
    }

    /**
     * Sends the detail request reported to timelineCallback. When no location is known, it asks
     * SessionManager for one and still sends this request without coordinates; an accepted fix
     * later reloads through loadUser.
     */
    public void refreshUser() {
        ReqPersonDetailParam param = new ReqPersonDetailParam();
        param.userid = model.detail.user.userid;
        param.experType = 0;
        LocationInfo info = LocationProvider.getLastLocation();
        if (info != null) {
            param.lat = info.getLatitude();
            param.lon = info.getLongitude();
        } else {
            SessionManager.getInstance().requestLocation(locationCallback);
        }
        refreshSubscription = UserDetailRepository.getInstance().loadDetail(model.detail, param, timelineCallback).subscribe();
    }

    /**
     * Receives the location that refreshUser requests and reloads the profile once a usable fix
     * arrives.
     */
    class UserLocationCallback implements LocationProvider.LocationCallback {

        @Override
        public void onLocation(LocationInfo info) {
            Logger.d(logTag, "lat-->" + info.latitude + "lon-->" + info.longitude);
            // A fix is accepted only when latitude is nonzero and either longitude is nonzero or
            // the network is down. So lat 0 always fails, and lon 0 fails while online but reloads
            // while offline. loadUser then reads LocationProvider again rather than using this
            // info.
            if (info.latitude != 0 && (info.longitude != 0 || !NetWorkUtils.isNetworkActive())) {
                loadUser();
                Logger.d(logTag, "定位成功 关闭定位");
            } else {
                Logger.d(logTag, "定位失败");
            }
        }
    }

    /**
     * Finishes the hosting activity; the view's context must be an Activity.
     */
    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((Activity) v.getContext()).finish();
        }
    };

    // 分享
    public View.OnClickListener shareClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            // The viewer's own profile and other users' profiles open the share dialog with
            // different last arguments. For other users, that argument also depends on whether
            // isBlock is 0.
            if (LoginRepository.getInstance().getUserId().equals(model.detail.user.userid)) {
                ShareDialog.create((Activity) v.getContext(), 3, model.detail.user.userid,
                        7).setUser(model.detail.user).show();
            } else {
                //是否被XX被拉黑
                if (model.detail.user.isBlock == 0) {
                    ShareDialog.create((Activity) v.getContext(), 3, model.detail.user.userid,
                            71).setUser(model.detail.user).show();
                } else {
                    ShareDialog.create((Activity) v.getContext(), 3, model.detail.user.userid,
                            135).setUser(model.detail.user).show();
                }
            }

        }
    };

    // 粉丝
    public View.OnClickListener fansClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            Bundle bundle = new Bundle();
            // Passes the profile's user id under the ID extra for the fans list.
            bundle.putString("ID", model.detail.user.userid);
            ActivityIntentUtil.startActivityWithExtras(v.getContext(), FansActivity.class, bundle);
        }
    };

    // 关注
    public View.OnClickListener followClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            Bundle bundle = new Bundle();
            // Passes the profile's user id under the ID extra for the follow list.
            bundle.putString("ID", model.detail.user.userid);
            ActivityIntentUtil.startActivityWithExtras(v.getContext(), FollowActivity.class, bundle);
        }
    };

    // 跳转到私聊
    /**
     * The follow bar under the profile: follows the user, or unfollows one already followed.
     */
    public View.OnClickListener onFollowClick = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            if (model.detail.user.isFollower == 0) {
                ViewBindingAdapters.follow(model.detail.user);
            } else {
                ViewBindingAdapters.unfollow(model.detail.user);
            }
        }
    };

    public View.OnClickListener messageClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            // Only a canSendMessage of 1 opens the chat. Any other value offers a dialog whose
            // gift button is wired to giftConfirmListener.
            if (model.detail.user.canSendMessage == 1) {
                ConversationNavigator.openConversation(v.getContext(), model.detail.user, 5);
            } else {
                SystemUtils.showThreeButtonDialog(v.getContext(),
                        ThreadUtils.getAppContext().getResources().getString(R.string.after_sendgit_can_send_private_msg),
                        ThreadUtils.getAppContext().getResources().getString(R.string.common_cancel),
                        ThreadUtils.getAppContext().getResources().getString(R.string.send_gift),
                        giftConfirmListener
                );
            }
        }
    };

    public DialogInterface.OnClickListener giftConfirmListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, final int which) {
            showLoading();
            // The loading dialog shown just before is dismissed by giftCallback on either outcome.
            DaShangNetManager.getInstance().prepareReward(giftCallback, false, model.detail.user.userid, 1).subscribe();

        }
    };

    public View.OnClickListener giftClickListener = new DebouncedClickListener() {

        @Override
        public void onSafeClick(View v) {
            showLoading();
            DaShangNetManager.getInstance().prepareReward(giftCallback, false, model.detail.user.userid, 1).subscribe();
        }

    };

    HttpCallback<RewardPrepareResponse> giftCallback = new HttpCallback<RewardPrepareResponse>() {

        @Override
        public void onSuccess(RewardPrepareResponse response) {
            hideLoading();
            // A successful response with null gifts only hides the loading dialog and opens
            // nothing. Otherwise the target user's id, nickname and the prepared entity are handed
            // to DaShangActivity.
            if (response.success && response.prepareEntity.gifts != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("TAG", 200);
                bundle.putString("KEY_TO_USER_ID", model.detail.user.userid);
                bundle.putString("KEY_TO_USER_NICKNAME", model.detail.user.nickname);
                bundle.putSerializable("VALUE", response.prepareEntity);
                ActivityIntentUtil.startActivityWithExtras(binding.getRoot().getContext(), DaShangActivity.class, bundle);
            }

        }

        @Override
        public void onFailure(int errorCode, String str) {
            hideLoading();
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), str);
        }
    };

    public View.OnClickListener liveClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            // Enters the room recorded in model.detail.roomId, passing the user's logo URL
            // resolved through ImageUrlUtils2.
            LiveRouter.enterLiveRoom((Activity) v.getContext(), model.detail.user.userid, model.detail.roomId, ImageUrlUtils2.getUrl(model.detail.user.logourl));
        }
    };

    // 头像点击事件
    public View.OnClickListener userDetailClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            // Opens the profile of the user shown on this screen.
            UserDetailNavigator.openProfile(v.getContext(), model.detail.user.userid);
        }
    };

    // 打赏榜
    public View.OnClickListener hostClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            // Shows the reward rank dialog for this user, keyed with the HOSTUSERID argument.
            LiveActionHelper.showRewardRankDialog(v.getContext(), model.detail.user.userid, "HOSTUSERID", model.detail.user.nickname);
        }
    };

    // 达人中心
    public View.OnClickListener verifiedClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {

            // On the viewer's own profile, the verify screen opens only when verifiedReason is
            // non-empty. On another user's profile, that user's profile opens instead.
            if (model.detail.user.userid.equals(LoginRepository.getInstance().getUserId())) {
                if (!TextUtils.isEmpty(model.detail.user.verifiedReason)) {
                    VerifyNavigator.openVerify(v.getContext());
                }
            } else {
                UserDetailNavigator.openProfile(v.getContext(), model.detail.user.userid);
            }
        }
    };
    // 达人点评认证
    public View.OnClickListener expertClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            if (model.detail.user.userid.equals(LoginRepository.getInstance().getUserId())) {
                // On the viewer's own profile, an empty or missing expertTags list makes the click
                // do nothing.
                if (model.detail.user.expertTags == null || model.detail.user.expertTags.isEmpty()) return;
                VerifyNavigator.openDianpingExpert(v.getContext());
            } else {
                UserDetailNavigator.openProfile(v.getContext(), model.detail.user.userid);
            }


        }
    };
    // 状态
    public View.OnClickListener statusClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            // Only the viewer's own profile opens the status editor. Its result, with request code
            // 2, is delivered to the hosting activity's onActivityResult rather than to this
            // class.
            if (model.detail.user.userid.equals(LoginRepository.getInstance().getUserId()))
                ((Activity) v.getContext()).startActivityForResult(new Intent(v.getContext(), PersonStutasActivity.class), 2);

        }
    };


    /**
     * Dismisses any dialog still showing before replacing the reference. A null from create simply
     * skips show.
     */
    private void showLoading() {
        hideLoading();
        loadingDialog = TextLoadingDialog.create(binding.getRoot().getContext());
        if (loadingDialog != null) loadingDialog.show();
    }

    /**
     * Leaves the field set after dismissing, so a later showLoading just replaces it.
     */
    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
