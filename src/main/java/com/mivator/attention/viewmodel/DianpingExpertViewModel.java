/*
 * Backs a paged list of experts shown by its fragment. dianpingExperts feeds the bound list
 * through itemBinding, and the pull-to-refresh and load-more callbacks hand paging back to the
 * fragment's loadFirstPage and loadMore. The loading flag is exposed for the view but is not
 * changed here.
 */
package com.mivator.attention.viewmodel;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.mivator.attention.entity.DianpingExpertEntity;
import com.mivator.attention.fragment.DianpingExpertSeeAllFragment;
import com.mivator.main.BR;
import com.mivator.main.R;

import java.util.List;

import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class DianpingExpertViewModel {
    public List<DianpingExpertEntity> dianpingExperts;
    /**
     * Each item is bound to the timeLine variable of the horizontal timeline item layout.
     */
    public final ItemBinding itemBinding = ItemBinding.of(BR.timeLine, R.layout.timeline_recyclerview_horizontal_item);
    public ObservableBoolean loading = new ObservableBoolean();
    private final DianpingExpertSeeAllFragment fragment;

    public DianpingExpertViewModel(DianpingExpertSeeAllFragment fragment) {
        this.dianpingExperts = new ObservableArrayList<>();
        this.fragment = fragment;
    }

    public List<DianpingExpertEntity> getDianpingExperts() {
        return dianpingExperts;
    }

    /**
     * Clears and refills the list created in the constructor, so the bound observable instance is
     * kept.
     */
    public void setDianpingExperts(List<DianpingExpertEntity> dianpingExperts) {
        this.dianpingExperts.clear();
        this.dianpingExperts.addAll(dianpingExperts);
    }

    public CanRefreshLayout.OnRefreshListener refreshListener = new CanRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // A null fragment turns both refresh and load-more into no-ops.
            if (fragment != null) {
                fragment.loadFirstPage();
            }
        }
    };

    public CanRefreshLayout.OnLoadMoreListener loadMoreListener = new CanRefreshLayout.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            if (fragment != null) {
                fragment.loadMore();
            }
        }
    };
}
