/*
 * Static helpers that push user, image, count, relation and live-room data into Android views and
 * attach click handlers. Text helpers choose strings or formatted numbers from integer flags;
 * image helpers choose between placeholder, thumbnail and original paths before handing off to
 * ImageLoader or Glide; level and rank icons are found by building drawable names at run time.
 * follow and unfollow change the User's isFollower flag before the request, roll it back on
 * failure and adjust the logged-in user's counters on success; the follow-button listeners call
 * them. Many helpers read the application context and the logged-in id from ThreadUtils and
 * LoginRepository.
 */
package com.common.bindingcollectionadapter.binding;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.common.utils.DateUtils;
import com.mivator.service.util.Logger;
import com.common.utils.NumberUtils;
import com.common.utils.ToastUtil;
import com.mivator.service.util.BitmapUtils;
import com.common.utils.image.ImageUrlUtils2;
import com.kyleduo.switchbutton.SwitchButton;
import com.mivator.findpeople.FindPeopleService;
import com.mivator.findpeople.reqparam.ReqFellow;
import com.mivator.findpeople.reqparam.ReqFellowCencle;
import com.mivator.findpeople.response.AttentionResponse;
import com.mivator.helper.ListUtils;
import com.mivator.live.LiveActionHelper;
import com.mivator.live.entity.AudienceEntity;
import com.mivator.live.entity.LiveActivityEntity;
import com.mivator.live_comment.LiveActivityWidget;
import com.mivator.login.model.dynamic.DynamicPic;
import com.mivator.login.model.entity.User;
import com.mivator.login.model.entity.UserLogo;
import com.mivator.login.model.entity.UserProfile;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.R;
import com.mivator.media.cache.model.ImageItem;
import com.mivator.media.cache.model.ImageSetModel;
import com.mivator.person_setup.PersonalSetupActivity;
import com.mivator.timelinedetail.TimelineDetailNavigator;
import com.mivator.userdetail.UserDetailNavigator;

import java.io.File;
import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.TimeUnit;

import main.mmwork.com.mmworklib.listener.DebouncedClickListener;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.image.ImageLoader;
import main.mmwork.com.mmworklib.utils.FileUtils;
import main.mmwork.com.mmworklib.utils.ScreenUtils;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * view绑定：关注，认证等级等
 */
public class ViewBindingAdapters {

    public static void setImageResourceId(ImageView imageView, int resourceId) {
        imageView.setImageResource(resourceId);
    }

    /**
     * Log tag for the image-loading helpers.
     */
    private static final String TAG = ViewBindingAdapters.class.getSimpleName();
    /**
     * Joins province and city with no separator; returns "" for a null profile or empty province,
     * and a null city leaves just the province.
     */
    public static String formatLocation(UserProfile entity) {
        if (entity != null && !TextUtils.isEmpty(entity.province)) {
            if (entity.city != null)
                return entity.province + entity.city;
            return entity.province;
        }
        return "";
    }

    /**
     * 设置认证等级背景色
     */
    public static void setIdentityLevelBackground(Context context, int level, ImageView levelImageView) {
        String resPackage = context.getPackageName();
        // Looks up a drawable named "identity_level" plus the level, e.g. level 3 gives
        // identity_level3; getIdentifier returns 0 when no such drawable exists, and a 0 resource
        // removes the background.
        int icon = context.getResources().getIdentifier("identity_level" + level, "drawable", resPackage);
        levelImageView.setBackgroundResource(icon);
    }

    /**
     * 设置认证等级图标
     */
    public static void setIdentityLevelDrawable(Context context, int level, TextView levelImageView) {
        String resPackage = context.getPackageName();
        int icon = context.getResources().getIdentifier("identity_level" + level, "drawable", resPackage);
        // The icon goes on the left of the text; a 0 id from a missing drawable leaves no left
        // drawable.
        levelImageView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
    }

    public static void setIdentityLevelImage(ImageView identityLevel, int level) {
        // Uses the application context, so the caller needs no Context of its own.
        setIdentityLevelBackground(ThreadUtils.getAppContext(), level, identityLevel);
    }

    public static void loadLogoImage(ImageView logoImage, UserLogo userLogo) {
        // The entry whose id equals PersonalSetupActivity.ADD_LOGO_ID is the add-photo tile and
        // gets a local placeholder instead of a network image.
        if (userLogo.getId() == PersonalSetupActivity.ADD_LOGO_ID) {
            ImageLoader.loadImage(ThreadUtils.getAppContext(), logoImage, R.drawable.add_photo);
        } else {
            String logoUrl = ImageUrlUtils2.getSizedUrl(userLogo.getLogourl(),"150");
            ImageLoader.loadImage(ThreadUtils.getAppContext(), logoImage, logoUrl);
        }
    }

    public static void setGenderIcon(ImageView genderIcon, UserProfile userProfile) {
        // A null profile or null gender hides the icon; gender 0 shows the female icon and any
        // other value, not just 1, shows the male icon.
        if (userProfile != null && userProfile.gender != null) {
            if (userProfile.gender == 0) {
                genderIcon.setVisibility(View.VISIBLE);
                genderIcon.setImageResource(R.drawable.personal_status_female);
            } else {
                genderIcon.setVisibility(View.VISIBLE);
                genderIcon.setImageResource(R.drawable.personal_status_male);
            }
        } else {
            genderIcon.setVisibility(View.GONE);
        }
    }


    public static void loadItemImage(ImageView image, ImageItem imageItem) {
        String path = imageItem.getImagePath();
        // An empty or null path starts no load, so whatever image the view already held stays.
        if (!TextUtils.isEmpty(path)) {
            if (path.startsWith("#")) {
                //以#开头的路径显示添加图标
                ImageLoader.loadImage(ThreadUtils.getAppContext(), image, R.drawable.add_photo_new_3x);
            } else {
                ImageLoader.loadImage(ThreadUtils.getAppContext(), image, path);

            }
        }
    }

    public static void loadCoverImage(ImageView coverImageView, ImageSetModel cover) {
        // Reads only the first image of the set, so cover.images must hold at least one entry or
        // get(0) throws.
        String thumbPath = cover.images.get(0).thumbnailPath;
        String path = cover.images.get(0).imagePath;
        // Preference order is an existing thumbnail file, then an existing original file, else the
        // image is cleared; an empty thumbnail path skips straight to the original.
        if (TextUtils.isEmpty(thumbPath)) {
            if (new File(path).exists()) {
                ImageLoader.loadImage(ThreadUtils.getAppContext(), coverImageView, path);
            } else {
                coverImageView.setImageBitmap(null);
            }
            // This log line runs whether or not the original file was found.
            Logger.d(TAG, "封面缩略图地址无效2，原图显示,地址：" + path);
        } else {
            if (new File(thumbPath).exists()) {
                ImageLoader.loadImage(ThreadUtils.getAppContext(), coverImageView, thumbPath);
                Logger.d(TAG, "封面显示缩略图成功");
            } else if (new File(path).exists()) {
                ImageLoader.loadImage(ThreadUtils.getAppContext(), coverImageView, path);
                Logger.d(TAG, "封面缩略图地址无效1，原图显示,地址：" + path);
            } else {
                coverImageView.setImageBitmap(null);
            }
        }
    }

    public static void loadThumbnailImage(ImageView image, ImageItem imageItem) {
        // Every branch hands imageItem.imagePath to the loader; the size and orientation checks
        // only choose which message is logged.
        int orientation = imageItem.orientation;
        if (!TextUtils.isEmpty(imageItem.thumbnailPath)) {
            Logger.i(TAG, "缩略图地址：" + imageItem.thumbnailPath);
            File file = new File(imageItem.thumbnailPath);
            if (file.exists()) {
                String fileSize = FileUtils.formatSize(file.length());
                // The integer division by 1024 happens before widening to double, so a 10239-byte
                // file gives 9.0 and a 10240-byte file gives 10.0.
                double sizeKb = file.length() / 1024L;
                Logger.d(TAG, "filesize:" + fileSize + ",size:" + sizeKb);
                //缩略图小于10KB时加载原图
                if (sizeKb < 10.0) {
                    ImageLoader.loadImage(ThreadUtils.getAppContext(), image, imageItem.imagePath);
                } else if (orientation != 0) {
                    Logger.d(TAG, "图片角度不正确，加载原图显示");
                    ImageLoader.loadImage(ThreadUtils.getAppContext(), image, imageItem.imagePath);
                } else {
                    Logger.d(TAG, "图片正确，缩略图存在，加载缩略图显示");
                    ImageLoader.loadImage(ThreadUtils.getAppContext(), image, imageItem.imagePath);
                }
            } else {
                ImageLoader.loadImage(ThreadUtils.getAppContext(), image, imageItem.imagePath);
                Logger.d(TAG, "缩略图地址存在，但缩略图文件无效,，取原图显示，地址：" + imageItem.imagePath);
            }
        } else {
            ImageLoader.loadImage(ThreadUtils.getAppContext(), image, imageItem.imagePath);
            Logger.d(TAG, "缩略图地址不存在,，取原图显示，地址：" + imageItem.imagePath);
        }
    }


    public static void loadBlurredImage(final ImageView imageView,String path){
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation transition) {
                // The decoded bitmap is scaled to the screen width before it is shown.
                resource = BitmapUtils.scaleToWidth(resource, ScreenUtils.getScreenWidth());
                imageView.setImageBitmap(resource);
            }
        };
        // The load starts only on the main thread; a call from any other thread does nothing.
        if (com.bumptech.glide.util.Util.isOnMainThread()) {
            Glide.with(ThreadUtils.getAppContext()).load(path).asBitmap().into(target);
        }
    }

    public static void setDynamicClickListener(RelativeLayout relativeLayout, final DynamicPic dynamicPic) {
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dynamicPic != null) {
                    // A null dynamicPic makes the tap a no-op; "-1" is passed unchanged as the
                    // third argument.
                    TimelineDetailNavigator.openDetailForUser(v.getContext(), dynamicPic.id, "-1");
                }
            }
        });
    }

    public static void setUserClickListener(final View view, final User user) {
        // The debounced listener drops rapid repeat taps, so the detail screen opens once per
        // burst. Any view may open the user: a row's layout or its button.
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Taps for a null user or a user without an id are ignored.
                if (user != null && user.userid != null) {
                    UserDetailNavigator.open(view.getContext(), user.userid);
                }
            }
        });
    }


    public static void setIdentityLevelText(TextView levelTextView, int level) {
        setIdentityLevelDrawable(ThreadUtils.getAppContext(), level, levelTextView);
    }


    /**
     * 更新关系
     */
    public static void setRelationText(Context context, TextView relationTextView, int isDouble, int isFan, int origin) {
        // origin 1 wins over the other flags; otherwise isDouble 1 with isFan 0 shows the followed
        // label, isFan 1 shows the fans label (so isDouble 1 with isFan 1 shows fans), and every
        // other combination clears the text.
        if (origin == 1) {
            relationTextView.setText(context.getString(R.string.friends_string));
        } else {
            if (isDouble == 1 && isFan == 0) {
                relationTextView.setText(context.getString(R.string.cooperation_followed));
            } else {
                if (isFan == 1) {
                    relationTextView.setText(context.getString(R.string.fans));
                } else {
                    relationTextView.setText("");
                }
            }
        }
    }

    public static void setRelationLabel(TextView relationTextView, int isDouble, int isFan, int origin) {
        setRelationText(ThreadUtils.getAppContext(), relationTextView, isDouble, isFan, origin);
    }


    /**
     * 更新level
     */
    public static void setLevelText(TextView levelView, int level, String text) {
        String resPackage = ThreadUtils.getAppContext().getPackageName();
        // Same identity_level lookup as setIdentityLevelBackground, applied as a left drawable
        // beside the given text.
        int icon = ThreadUtils.getAppContext().getResources().getIdentifier("identity_level" + level, "drawable", resPackage);
        levelView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        levelView.setText(text);
    }

    /**
     * 更新各种数据
     */
    public static void setCountText(TextView dataText, int counter, boolean needUnit) {
        if (needUnit) {
            // From 100000 up the count is shown in units of ten thousand with one decimal, rounded
            // half up: 123456 becomes 12.3456, then "12.3万"; below 100000 the raw number is shown.
            if (counter >= 100000) {
                BigDecimal b = new BigDecimal(counter * 0.0001);
                BigDecimal number = b.setScale(1, BigDecimal.ROUND_HALF_UP);
                dataText.setText(number + "万");
            } else {
                dataText.setText(String.valueOf(counter));
            }
        } else {
            // When needUnit is false the count is ignored and the null_text string is shown.
            dataText.setText(ThreadUtils.getAppContext().getString(R.string.null_text));
        }
    }

    /**
     * 更新地址信息
     */
    public static void setLocationText(TextView locationView, UserProfile profile) {
        if (profile != null) {
            String province = profile.province;
            String city = profile.city;
            if (!TextUtils.isEmpty(province)) {
                // Unlike formatLocation, this joins with a space and falls back to the check_more
                // string when the profile or province is missing.
                if (city != null) {
                    locationView.setText(province + " " + city);
                } else {
                    locationView.setText(province);
                }
            } else {
                locationView.setText(R.string.check_more);
            }
        } else {
            locationView.setText(R.string.check_more);
        }
    }

    public static void setLocationTextCompact(TextView locationView, UserProfile profile) {
        // Same rules as formatLocation, but shows common_null instead of an empty string.
        if (profile != null && !TextUtils.isEmpty(profile.province)) {
            if (profile.city != null) {
                locationView.setText(profile.province + profile.city);
            } else {
                locationView.setText(profile.province);
            }
        } else {
            locationView.setText(R.string.common_null);
        }
    }

    public static void setFansCountText(TextView countText, Integer count) {
        if (count != null) {
            // Below 10000 the count is shown with a trailing space; from 10000 it is divided by
            // 10000 and rounded half up to two places, e.g. 12345 gives "1.23万" and 20000 gives
            // "2.0万", because doubleValue drops the trailing zero.
            if (count.compareTo(10000) < 0) {
                countText.setText(count + " ");
            } else {
                countText.setText(new BigDecimal((double) count.intValue() / 10000).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "万");
            }
        } else {
            // A null count shows " 0", with the space leading rather than trailing.
            countText.setText(" 0");
        }
    }

    public static void setThrottledClickListener(View view, View.OnClickListener listener) {
        // throttleFirst passes the first click in each 500 ms window and drops the rest of that
        // window; each click that passes reaches the listener through ClickAction and
        // dispatchClick.
        com.jakewharton.rxbinding.view.RxView.clicks(view)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ClickAction.create(listener, view));
    }

    /**
     * The event value is ignored; the listener receives the view given at subscription.
     */
    static void dispatchClick(View.OnClickListener listener, View view, Void aVoid) {
        listener.onClick(view);
    }

    public static void setAudienceClickListener(final View anchor, final AudienceEntity audience) {
        anchor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveActionHelper.showAudienceOperations(anchor.getContext(), audience);
            }
        });
    }

    public static void setPaddingLeft(View view, float paddingLeft) {
        // The float is cast to int, dropping the fraction (12.7 becomes 12); the other three
        // paddings are kept.
        view.setPadding((int) paddingLeft, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void setNameAndTime(TextView name, String title, long createTime) {
        // A null title gives empty text; otherwise the title and the relative time are joined by a
        // full-width bar.
        name.setText(title == null ? "" : title + "｜" + DateUtils.formatRelativeTime(createTime));
    }

    public static void setLiveRankIcon(ImageView v, int index) {
        String resPackage = ThreadUtils.getAppContext().getPackageName();
        // Builds the drawable name from the index, e.g. index 2 looks up live_rank_2.
        int icon = ThreadUtils.getAppContext().getResources().getIdentifier("live_rank_" + index, "drawable", resPackage);
        v.setImageResource(icon);
    }

    public static void setAdminLabel(TextView tv, String localUserId, String audienceUserId, Integer isGag, int isDouble) {
        // Both id arguments must be non-null, since equals is called on them.
        String uid = LoginRepository.getInstance().getUserId();
        // When localUserId is the logged-in user, every other audience row gets the admin label
        // and the user's own row is hidden; otherwise the logged-in user's own row is hidden, the
        // row for localUserId gets the complaint label, and other rows show the no-speak label
        // only when isGag is 1. INVISIBLE keeps the label's space in the layout.
        if (localUserId.equals(uid)) {
            if (audienceUserId.equals(uid)) {
                tv.setVisibility(View.INVISIBLE);
            } else {
                tv.setVisibility(View.VISIBLE);
                tv.setText(ThreadUtils.getAppContext().getText(R.string.admin));
            }
        } else {
            if (audienceUserId.equals(uid)) {
                tv.setVisibility(View.INVISIBLE);
            } else {
                if (audienceUserId.equals(localUserId)) {
                    tv.setVisibility(View.VISIBLE);
                    tv.setText(ThreadUtils.getAppContext().getText(R.string.live_complaint));
                } else {
                    if (isGag != null) {
                        if (isGag == 1) {
                            tv.setVisibility(View.VISIBLE);
                            tv.setText(ThreadUtils.getAppContext().getText(R.string.no_speak));
                        } else {
                            tv.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        tv.setVisibility(View.INVISIBLE);
                    }
                }

            }
        }
    }

    public static void setSwitchChecked(SwitchButton switchButton, List<String> messageBlockList, String audienceId) {
        // The switch is on only when the list is non-empty and contains audienceId; when
        // ListUtils.isEmpty reports the list empty, it is turned off.
        if (!ListUtils.isEmpty(messageBlockList)) {
            if (messageBlockList.contains(audienceId)) {
                switchButton.setCheckedImmediately(true);
            } else {
                switchButton.setCheckedImmediately(false);
            }
        } else {
            switchButton.setCheckedImmediately(false);
        }
    }

    public static void setActivityEntity(LiveActivityWidget liveActivityWidget, LiveActivityEntity entity) {
        liveActivityWidget.setEntity(entity);
    }


    public static void follow(final User user) {
        ReqFellow req = new ReqFellow();
        req.userid = user.userid;
        // The flag is set to 1 before the request so the UI shows the followed state at once;
        // onFailure puts it back to 0 and shows the server message.
        user.setIsFollower(1);
        FindPeopleService.getInstance().follow(user, req,false, new HttpCallback<AttentionResponse>() {
            @Override
            public void onFailure(int code, String msg) {
                user.setIsFollower(0);
                ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(),msg);
            }
            @Override
            public void onSuccess(AttentionResponse response) {
                // Only a response with both success and attention.result true counts; it
                // increments the logged-in user's follow count and, when the target has isFans 1,
                // the mutual count too; any other response resets the flag to 0.
                if (response.success && response.attention.result) {
                    user.setIsFollower(1);
                    //用户自己关注数加一
                    LoginRepository.getInstance().getUser().counter.setFollowcount(LoginRepository.getInstance().getUser().counter.followcount + 1);
                    //如果对方是粉丝，互相关注数加一
                    if (user.isFans == 1) {
                        LoginRepository.getInstance().getUser().counter.setBifollowcount(LoginRepository.getInstance().getUser().counter.bifollowcount + 1);
                    }
                } else {
                    user.setIsFollower(0);
                }
            }
        });
    }

    public static void unfollow(final User user) {
        ReqFellowCencle req = new ReqFellowCencle();
        req.userid = user.userid;
        // Mirror of follow: the flag drops to 0 up front and onFailure restores it to 1.
        user.setIsFollower(0);
        FindPeopleService.getInstance().unfollow(user, req,false, new HttpCallback<AttentionResponse>() {
            @Override
            public void onFailure(int code, String msg) {
                user.setIsFollower(1);
                ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(),msg);
            }
            @Override
            public void onSuccess(AttentionResponse response) {
                // A confirmed result decrements the follow count and, for isFans 1, the mutual
                // count; a success response without a true result leaves the flag at 0.
                if (response.success && response.attention.result) {
                    user.setIsFollower(0);
                    LoginRepository.getInstance().getUser().counter.setFollowcount(LoginRepository.getInstance().getUser().counter.followcount - 1);
                    if (user.isFans == 1) {
                        LoginRepository.getInstance().getUser().counter.setBifollowcount(LoginRepository.getInstance().getUser().counter.bifollowcount - 1);
                    }
                }

            }
        });
    }


    public static void setFollowToggleListener(Button button, final User user) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because follow and unfollow change isFollower at once, consecutive taps
                // alternate between the two requests; a value other than 0 or 1 unfollows only
                // when isDouble is 1, and otherwise the tap does nothing.
                if (user!=null){
                    if (user.isFollower == 0) { //没有关注，进行关注
                        follow(user);
                    } else if (user.isFollower == 1 ) {
                        unfollow(user);
                    } else if( user.isDouble == 1){
                        unfollow(user);
                    }
                }
            }
        });
    }

    public static void setFollowButtonAction(Button button,  final User user) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (user!=null){
                    // Here a user with isFollower 1 or isDouble 1 opens the user's detail page
                    // instead of being unfollowed.
                    if (user.isFollower == 0) { //没有关注，进行关注
                        follow(user);
                    } else if (user.isFollower == 1 || user.isDouble == 1) {
                        UserDetailNavigator.open(view.getContext(), user.userid);
                    }
                }
            }
        });
    }

    public static void setFollowClickListener(Button button,  final User user) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (user!=null){
                    // Only isFollower 0 sends a request from this button.
                    if (user.isFollower == 0) { //没有关注，进行关注
                        follow(user);
                    } else if (user.isFollower != 1 && user.isDouble == 1) {
                    }
                }
            }
        });
    }
    /**
     * 设置按钮可见性动态根据用户身份
     */
    public static void setButtonVisibility(Button button, String userId) {
        // The button shows only for a non-null id that differs from the logged-in user's id.
        if (userId != null && !userId.equals(LoginRepository.getInstance().getUserId())){
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.GONE);
        }
    }

    /**
     * 设置View可见性根据用户身份
     */
    public static void setVisibilityForUser(View button, String userId, int mVisibility) {
        //如果是当前用户id，则隐藏
        if (LoginRepository.getInstance().getUserId().equals(userId)) {
            button.setVisibility(View.GONE);
            return;
        }
        // mVisibility 0 shows the view and 1 hides it; any other value leaves its current
        // visibility unchanged.
        if (mVisibility == 0) {
            button.setVisibility(View.VISIBLE);
        } else if (mVisibility == 1) {
            button.setVisibility(View.GONE);
        }
    }

    /**
     * 设置按钮文案显示
     */
    public static void setPriceText(Button payButton, int amout){
         payButton.setText("￥ " + NumberUtils.toHundredsString(amout));
    }


    /**
     * 设置View可见性根据关系
     */
    public static void setRelationVisibility(View button, int isDouble, int isFan, int mVisibility) {
        applyRoleVisibility(ThreadUtils.getAppContext(), button, isDouble, isFan, mVisibility);
    }

    /**
     * 角色可见性
     */
    private static void applyRoleVisibility(Context context, View button, int isDouble, int isFan, int mVisibility) {
        // With mVisibility 0 the view shows only when isDouble is 1 and isFan is not 2 to 5; with
        // mVisibility 1 it shows when isFan is 2 to 5, or when isDouble is not 1 and isFan is 1 or
        // 100; any other mVisibility leaves the view as it is.
        switch (mVisibility) {
            case 0:
                if (isFan == 2 || isFan == 3 || isFan == 4 || isFan == 5) {
                    button.setVisibility(View.GONE);
                } else if (isDouble != 1) {
                    button.setVisibility(View.GONE);
                } else {
                    button.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                if (isFan == 2 || isFan == 3 || isFan == 4 || isFan == 5) {
                    button.setVisibility(View.VISIBLE);
                } else if (isDouble != 1 && (isFan == 1 || isFan == 100)) {
                    button.setVisibility(View.VISIBLE);
                } else {
                    button.setVisibility(View.GONE);
                }
                break;
        }
    }
}
