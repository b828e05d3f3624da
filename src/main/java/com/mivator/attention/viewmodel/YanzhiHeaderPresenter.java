/*
 * Click handlers and bound state for a page header. gradeExplainUrl is read once, when the
 * presenter is built, from the welcome entity. The buttons show a hot-category tip and open the
 * see-all screen for a category, the latest live screen or the nearby screen. The hot and dynamic
 * handlers build a ConfigurationEntity with a type code and a localized title, and pass it as the
 * "category_data" extra.
 */
package com.mivator.attention.viewmodel;

import android.Manifest;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.view.View;

import com.mivator.attention.AttentionNavigator;
import com.mivator.attention.activity.YanzhiSeeAllActivity;
import com.mivator.attention.entity.ConfigurationEntity;
import com.mivator.home.prefs.HomePrefs;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.Navigator;
import com.mivator.main.R;
import com.mivator.wlecome.WelcomeRepository;
import com.permission.PermissionCallback;
import com.permission.PermissionRequester;

import main.mmwork.com.mmworklib.listener.DebouncedClickListener;

public class YanzhiHeaderPresenter {
    // 评级说明的链接
    public String gradeExplainUrl = WelcomeRepository.getInstance().getEntity().gradeExplainUrl;
    // 热门分类的提示是否显示
    public ObservableBoolean hotTipVisible = new ObservableBoolean(true);

    /**
     * Opens the latest live screen using the clicked view's context.
     */
    public View.OnClickListener onExplainClick = new DebouncedClickListener() {

        @Override
        public void onSafeClick(View mView) {
            AttentionNavigator.openLatestLive(mView.getContext());
        }
    };
    // 热门分类，跳转
    public View.OnClickListener onHotCategoryClick = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View view) {
            // The tip is dismissed only on the first click: the per-user new flag is cleared in
            // HomePrefs and the tip is hidden. Later clicks skip this, because hotTipVisible stays
            // false for this presenter.
            if (hotTipVisible.get()) {
                HomePrefs.setNewFlag(LoginRepository.getInstance().getUserId(), false);
                hotTipVisible.set(false);
            }
            Intent hotIntent = new Intent(view.getContext(), YanzhiSeeAllActivity.class);
            ConfigurationEntity entityHot = new ConfigurationEntity();
            entityHot.setType("5");
            entityHot.setTitle(view.getContext().getResources().getString(R.string.category_hot));
            hotIntent.putExtra("category_data", entityHot);
            view.getContext().startActivity(hotIntent);
        }
    };
    // 动态，跳转
    public View.OnClickListener onDynamicCategoryClick = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View view) {
            Intent yanzhiDynamicIntent = new Intent(view.getContext(), YanzhiSeeAllActivity.class);
            ConfigurationEntity entityDynamic = new ConfigurationEntity();
            // Built the same way as the hot entry, but with its own type code and title and no tip
            // handling.
            entityDynamic.setType("7");
            entityDynamic.setTitle(view.getContext().getResources().getString(R.string.category_dynamic));
            yanzhiDynamicIntent.putExtra("category_data", entityDynamic);
            view.getContext().startActivity(yanzhiDynamicIntent);
        }
    };
    // 附近
    public View.OnClickListener onLocationClick = new DebouncedClickListener() {

        @Override
        public void onSafeClick(View mView) {

            // Navigation happens only in onGranted, after fine location permission is granted. The
            // callback captures the clicked view to get the context for the nearby screen.
            PermissionRequester.request(mView.getContext(),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            Navigator.startNearbyActivity(mView.getContext());
                        }
                    });
        }
    };
}
