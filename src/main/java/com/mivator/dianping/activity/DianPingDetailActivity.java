/*
 * Shows the detail page of one business, with a header and a list of status entries. initLayout
 * builds the binding, the floating menu dialog, the view model and the list, and reads the
 * business id before handleIntent starts the load. The view model reports back through the
 * DianPingDetailView methods and through the two position listeners, which end pull-to-refresh and
 * load-more on the refresh layout. The floating button hides itself while the menu dialog is in
 * use and reappears when the window regains focus.
 */
package com.mivator.dianping.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.mivator.activity.BaseActivity;
import com.common.utils.SystemUtils;
import com.common.widget.floatingactionmenu.FloatingActionLineMenu2;
import com.mivator.dianping.adapter.ExperienceStatusAdapter;
import com.mivator.dianping.entity.DianPingStatusEntity;
import com.mivator.dianping.entity.ExperienceEntity;
import com.mivator.dianping.listener.DianPingDetailView;
import com.mivator.dianping.listener.EntityClickListener;
import com.mivator.dianping.listener.PositionListener;
import com.mivator.dianping.viewmodel.DianPingDetailViewModel;
import com.mivator.main.R;
import com.mivator.main.databinding.DianPingDetailLayoutBinding;
import com.mivator.timelinedetail.TimelineDetailNavigator;
import com.mivator.widget.dialog.ExperienceMenuDialog;

import main.mmwork.com.mmworklib.listener.DebouncedClickListener;
import main.mmwork.com.mmworklib.utils.IEntity;

public class DianPingDetailActivity extends BaseActivity implements DianPingDetailView {

    /**
     * Given to the view model as its last constructor argument; it ends the pull-to-refresh state,
     * passing 20 along with the position it receives.
     */
    private PositionListener scrollUpListener = new PositionListener() {
        @Override
        public void onPositionChanged(int currentPosition) {
            binding.refreshLayout.refreshComplete(20, currentPosition);
        }
    };
    /**
     * Given to the view model as its second constructor argument; it ends the load-more state in
     * the same way.
     */
    private PositionListener scrollDownListener = new PositionListener() {
        @Override
        public void onPositionChanged(int currentPosition) {
            binding.refreshLayout.loadMoreComplete(20, currentPosition);
        }
    };

    /**
     * Kept in a field so that onDestroy can drop the reference.
     */
    private View.OnClickListener floatingClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            toggleFloatingMenu();
        }
    };

    private DianPingDetailViewModel presenter;

    DianPingDetailLayoutBinding binding;

    public float screenWidth;
    public float screenHeight;
    private ExperienceMenuDialog menuDialog;

    public RecyclerView recyclerView;
    public RelativeLayout headerView;

    public int statusHeight;

    public int businessId;
    ExperienceStatusAdapter adapter;

    /**
     * The business id travels under EXTRA_BUSINESS_ID, the same key that loadBusinessId reads
     * back.
     */
    public static Intent newIntent(Context context, int businessId) {
        Intent intent = new Intent(context, DianPingDetailActivity.class);
        intent.putExtra("EXTRA_BUSINESS_ID", businessId);
        return intent;
    }

    /**
     * Must run after the view model exists, because it reads presenter.statuses and
     * presenter.experience. Later data changes reach the list only through refreshList.
     */
    private void initRecycler() {
        adapter = new ExperienceStatusAdapter(this);
        adapter.setStatuses(presenter.statuses);
        adapter.setHeaderEntity(presenter.experience);

        adapter.setListener(new EntityClickListener() {
            @Override
            public void onItemClick(IEntity entity) {
                // The cast assumes the adapter only reports DianPingStatusEntity items. Only type
                // 3 opens a timeline detail by the entry id, and clicks on any other type do
                // nothing.
                DianPingStatusEntity e = (DianPingStatusEntity) entity;
                if (e.getType() == 3) {
                    TimelineDetailNavigator.openDetail(DianPingDetailActivity.this, e.getId());
                }


            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The header is inflated with the recycler as its parent for layout parameters but is not
        // attached (false), so the adapter can place it itself.
        View headerView = LayoutInflater.from(this).inflate(R.layout.dian_ping_detail_header_layout, binding.recyclerView, false);
        adapter.setHeaderView(headerView);
    }

    /**
     * The button is hidden first in both branches. If the dialog is already showing, only its
     * floating menu is toggled; otherwise the dialog is shown horizontally centred over the root
     * view.
     */
    private void toggleFloatingMenu() {
        binding.floatingButton.setVisibility(View.INVISIBLE);
        if (menuDialog.isShowing()) {
            FloatingActionLineMenu2 mFloatingActionLineMenu = menuDialog.getFloatingMenu();
            if (mFloatingActionLineMenu != null) {
                mFloatingActionLineMenu.toggle(true);
            }
        } else {
            menuDialog.showAtLocation(binding.getRoot(), Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Can be called at any time: it does nothing unless the dialog exists, is showing and its
     * floating menu is open.
     */
    private void dismissMenu() {
        if (menuDialog != null && menuDialog.isShowing()) {
            FloatingActionLineMenu2 mFloatingActionLineMenu = menuDialog.getFloatingMenu();
            if (mFloatingActionLineMenu != null && mFloatingActionLineMenu.isOpen()) {
                mFloatingActionLineMenu.toggle(false);
            }
        }
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Depends on businessId, which loadBusinessId sets at the end of initLayout. If the extra
        // is absent, getInt yields 0.
        presenter.loadDetail(businessId);

    }

    @Override
    public void showExperience(ExperienceEntity e) {
        menuDialog.setExperience(e);
    }

    @Override
    protected void initLayout() {

        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        binding = DataBindingUtil.setContentView(this, R.layout.dian_ping_detail_layout);
        binding.floatingButton.setOnClickListener(floatingClickListener);
        menuDialog = new ExperienceMenuDialog(this);
        // The constructor takes the load-more listener before the refresh listener.
        presenter = new DianPingDetailViewModel(this, scrollDownListener, scrollUpListener);
        binding.setViewModel(presenter);
        recyclerView = binding.recyclerView;
        headerView = binding.dianpingStoreTitle.rootLayout;
        statusHeight = SystemUtils.getStatusBarHeight(this);
        binding.dianpingStoreTitle.leftLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                finish();
            }
        });
        // Tapping the title bar scrolls the list back to the first item.
        binding.dianpingStoreTitle.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToTop();
            }
        });

        initRecycler();

        // Runs last so that businessId is in place before handleIntent uses it.
        loadBusinessId();

    }

    public void loadBusinessId() {
        Bundle bundle = getIntent().getExtras();
        businessId = bundle.getInt("EXTRA_BUSINESS_ID");
    }

    public void scrollToTop() {
        recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void refreshList() {
        // With zero statuses but a loaded experience, the list stays visible for the header and
        // the refresh layout's empty view is shown. Statuses are handed over only once in
        // initRecycler, so here only the header entity is set again before the notify.
        if (presenter.statuses.size() == 0 && presenter.getExperience() != null) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.refreshLayout.setEmptyViewVisibility(View.VISIBLE);
        }
        adapter.setHeaderEntity(presenter.experience);
        adapter.notifyDataSetChanged();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the view model's pending requests, then drops the listeners, releases the dialog
        // and detaches the adapter from the list.
        presenter.cancelRequests();
        scrollUpListener = null;
        scrollDownListener = null;
        floatingClickListener = null;
        if (menuDialog != null) {
            menuDialog.release();
        }
        menuDialog = null;
        recyclerView.setAdapter(null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the floating menu when the page leaves the screen.
        dismissMenu();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Brings back the button that toggleFloatingMenu hid.
        if (hasFocus) {
            if (binding.floatingButton.getVisibility() != View.VISIBLE)
                binding.floatingButton.setVisibility(View.VISIBLE);
        }
    }

}
