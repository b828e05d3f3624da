/*
 * Holds one public click listener per action on the "me" screen, which the layout reaches through
 * binding.setHandlers. Each listener opens a screen or page from the clicked view's own context.
 * Most take user state from LoginRepository or WelcomeRepository at click time. The fans listener
 * also resets the local new-fans count before it navigates.
 */
package com.mivator.main_me;

import android.os.Bundle;
import android.view.View;

import com.common.utils.ActivityIntentUtil;
import com.mivator.service.util.Logger;
import com.mivator.dianping.activity.MyFavoriteActivity;
import com.mivator.friend.DoubleActivity;
import com.mivator.friend.FansActivity;
import com.mivator.friend.FollowActivity;
import com.mivator.login.LoginNavigator;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.R;
import com.mivator.main.databinding.ActivityHomeMeBinding;
import com.mivator.myincome.MyIncomeActivity;
import com.mivator.setting.SettingNavigator;
import com.mivator.userdetail.UserDetailNavigator;
import com.mivator.webview.BrowserLauncher;
import com.mivator.wlecome.WelcomeRepository;
import com.mivator.wxpay_pre.recharge.RechargeActivity;

import main.mmwork.com.mmworklib.listener.DebouncedClickListener;

public class MainMeClickHandler {


    /**
     * Stored from the constructor; the listeners below read user data from the repositories, not
     * from these fields.
     */
    public  MainMeViewModel viewModel;
    public  ActivityHomeMeBinding binding;


    public MainMeClickHandler(MainMeViewModel viewModel, ActivityHomeMeBinding binding) {
        this.viewModel = viewModel;
        this.binding = binding;
    }

    public View.OnClickListener settingsClick = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View view) {
            // Opens the system settings page through SettingNavigator.
            SettingNavigator.openSystemSetting(view.getContext());
        }
    };

    public View.OnClickListener loginClick = new DebouncedClickListener() {

        @Override
        public void onSafeClick(View view) {
            // Opens the bind-phone flow; the cast below assumes the view lives in HomeMeAcivity,
            // and any other host context would throw ClassCastException.
            LoginNavigator.openBindPhone(view.getContext(), true);
            ((HomeMeAcivity) view.getContext()).overridePendingTransition(R.anim.score_activity_up, R.anim.score_activity_down);
        }
    };
    public View.OnClickListener gradeExplainClick = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View view) {
            // The URL is read from the WelcomeRepository entity at click time and logged before it
            // is opened.
            Logger.d("rankListener", "url--" + WelcomeRepository.getInstance().getEntity().getGradeExplainUrl());
            BrowserLauncher.openUrl(view.getContext(), WelcomeRepository.getInstance().getEntity().getGradeExplainUrl());

        }
    };

    public View.OnClickListener incomeClick = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View view) {

            // Opens the income screen with no extras.
            ActivityIntentUtil.startActivity2(view.getContext(), MyIncomeActivity.class);

        }
    };

    public View.OnClickListener rechargeClick = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {

            // Opens the recharge screen with no extras.
            ActivityIntentUtil.startActivity2(v.getContext(), RechargeActivity.class);

        }
    };

    public View.OnClickListener taskClick = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            // Opens a fixed task-list page in the in-app browser.
            BrowserLauncher.openUrl(v.getContext(), "http://www.app.example/home/mytasks");

        }
    };
    public View.OnClickListener userDetailClick = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View view) {
            // Opens the profile of the logged-in user, keyed by LoginRepository's current user id.
            UserDetailNavigator.open(view.getContext(), LoginRepository.getInstance().getUserId());
        }
    };

    public View.OnClickListener doubleClick = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View view) {
            ActivityIntentUtil.startActivity2(view.getContext(), DoubleActivity.class);

        }
    };

    public View.OnClickListener fansClick = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View view) {
            //进入粉丝页面时，自己的红点取消
            LoginRepository.getInstance().updateNewFansCount(0);
            // MainMeService copies the local newFansCount into each fetched profile, so this reset
            // to 0 is kept across the next refresh; the "ID" extra holds the current user's id.
            Bundle extras = new Bundle();
            extras.putString("ID", LoginRepository.getInstance().getUserId());
            ActivityIntentUtil.startActivityWithExtras(view.getContext(), FansActivity.class, extras);
        }
    };
    public View.OnClickListener followClick = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View view) {
            Bundle extras = new Bundle();
            // Uses the same "ID" key as fansClick, so FollowActivity lists the current user's
            // follows.
            extras.putString("ID", LoginRepository.getInstance().getUserId());
            ActivityIntentUtil.startActivityWithExtras(view.getContext(), FollowActivity.class, extras);
        }
    };
    public View.OnClickListener favoriteClick = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View view) {
            Bundle extras = new Bundle();

            // The bundle is empty, so MyFavoriteActivity gets no user id.
            ActivityIntentUtil.startActivityWithExtras(view.getContext(), MyFavoriteActivity.class, extras);
        }
    };


}
