/*
 * Backs one experience in a list. It exposes the entity and an item binding that renders its
 * images with item_squre_image, and it handles taps that open the image gallery, the map, a link
 * or a phone call. Type 1 links go to the Kepler web view and other links go to the in-app
 * browser. For calls, the user picks one of the comma-separated contact numbers, which is dialed
 * once CALL_PHONE is granted.
 */
package com.mivator.dianping.viewmodel;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.exception.KeplerBufferOverflowException;
import com.mivator.dianping.activity.MapActivity;
import com.mivator.dianping.activity.ShangJiaGallery;
import com.mivator.dianping.entity.ExperienceEntity;
import com.mivator.dianping.entity.LinkEntity;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.webview.BrowserLauncher;
import com.permission.PermissionCallback;
import com.permission.PermissionRequester;

import java.util.List;

import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class ExperienceItemViewModel extends BaseObservable {
    public ExperienceEntity experience;
    /**
     * Each image item is bound to the layout's BR.entity variable.
     */
    public ItemBinding itemBinding = ItemBinding.of(BR.entity, R.layout.item_squre_image);

    public ExperienceItemViewModel(ExperienceEntity entity) {
        // Called from the constructor, this notification reaches no observers; it only has an
        // effect in setExperience.
        this.experience = entity;
        notifyPropertyChanged(BR.experience);
    }

    public ExperienceEntity getExperience() {
        return experience;
    }

    /**
     * The gallery gets the starting image index in extra VALUE and clickType in VALUE_1.
     */
    public void openGallery(Context context, int position, int clickType) {
        Intent mIntent = new Intent(context, ShangJiaGallery.class);
        // 设置初始图片的索引
        mIntent.putExtra("VALUE", position);
        mIntent.putExtra("VALUE_1", clickType);
        context.startActivity(mIntent);
    }

    public void openMap(View view) {
        // Requires the view's context to be an Activity.
        final Activity activity = (Activity) view.getContext();
        activity.startActivity(MapActivity.newIntent(activity, experience));

    }

    public void onLinkClick(View view, int which) {
        List<LinkEntity> links = experience.getLinks();
        // Only the upper bound is checked; which must be zero or more, because a negative index
        // makes get throw.
        if (links != null && links.size() > which) {
            LinkEntity linkEntity = experience.getLinks().get(which);

            // Type 1 links with a URL open through Kepler, using the logged-in user id plus
            // "_prod". The return stops them from also opening in the browser, even when Kepler
            // throws.
            if (linkEntity.type == 1 && !TextUtils.isEmpty(linkEntity.url)) {

                //打开JD的链接
                try {

                    Log.d("JDTest", "open the jd url;==============>");
                    KeplerApiManager.getWebViewService().openJDUrlWebViewPage(
                            linkEntity.url,
                            LoginRepository.getInstance().getUserId() + "_prod");
                } catch (KeplerBufferOverflowException e) {
                    e.printStackTrace();
                }
                return;
            }
            // Any other link, including a type 1 link with an empty URL, opens the URL that
            // getLinkUrl gives for this index.
            String linkUrl = experience.getLinkUrl(which);
            BrowserLauncher.openUrl(view.getContext(), linkUrl);
        }
    }

    public void setExperience(ExperienceEntity experience) {
        this.experience = experience;
        notifyPropertyChanged(BR.experience);
    }

    public void onCallClick(View view) {
        final Activity activity = (Activity) view.getContext();

        String contact = experience.getContact();
        String[] nums;
        // Numbers are split on commas and shown as dialog items exactly as written: "123, 456"
        // gives "123" and " 456". A contact made only of commas splits into an empty array, which
        // the length check catches.
        if (!TextUtils.isEmpty(contact)) {
            nums = contact.split(",");
            if (nums.length >= 1) {
                new AlertDialog.Builder(view.getContext())
                        .setItems(nums, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface di, final int which) {
                                // Dialing waits for CALL_PHONE; only the granted path is handled
                                // here.
                                PermissionRequester.request(activity, new String[]{Manifest.permission.CALL_PHONE}, new PermissionCallback() {
                                    @Override
                                    public void onGranted() {
                                        String number = nums[which];
                                        // ACTION_CALL places the call directly, with the chosen
                                        // string put after tel: unchanged.
                                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                                        activity.startActivity(intent);
                                        di.dismiss();
                                    }
                                });

                            }
                        }).setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int i) {
                        di.dismiss();
                    }
                }).show();
            }
        }
    }
}
