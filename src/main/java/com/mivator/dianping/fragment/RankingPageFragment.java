/*
 * A ranking page whose list is filled by a DianpingListLoader built in onCreate from the
 * PAGE_INDEX argument, paired with an adapter that shows rank numbers. The first load runs from
 * lazyLoad. After that the LoadingView callbacks drive fetching: showLoading requests the next
 * page and hideLoading reloads the first, both for the current city. The loader answers through
 * onExperiencesLoaded, which replaces the adapter's items and reports the count to listener, and
 * through onExperiencesAppended, which adds items and reports to refreshListener. The RecyclerView
 * is bound to the adapter in onViewCreated and unbound in onDestroyView, while the adapter and
 * loader live until onDestroy.
 */
package com.mivator.dianping.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.base.fragment.LazyFragment;
import com.mivator.city_list.CityDataManager;
import com.mivator.dianping.adapter.DianPingExperienceAdapter;
import com.mivator.dianping.entity.ExperienceEntity;
import com.mivator.dianping.listener.ExperienceDataListener;
import com.mivator.dianping.listener.LoadingView;
import com.mivator.dianping.listener.PositionListener;
import com.mivator.dianping.viewmodel.DianpingListLoader;
import com.mivator.main.R;
import com.mivator.main.databinding.FragmentRankingPageLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class RankingPageFragment extends LazyFragment implements ExperienceDataListener, LoadingView {
    private FragmentRankingPageLayoutBinding binding;
    private int pageIndex;
    private RecyclerView recyclerView;
    private DianPingExperienceAdapter adapter;
    /**
     * Created in onCreate and released in onDestroy; the null checks guard calls made outside that
     * span.
     */
    private DianpingListLoader presenter;
    private PositionListener listener;
    private PositionListener refreshListener;
    /**
     * Set only in setupRecyclerView, so it is null before onViewCreated, and scrollToTop does
     * nothing until then.
     */
    private LinearLayoutManager layoutManager;

    private void setupRecyclerView() {
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showLoading() {
        int cityId = CityDataManager.getInstance().getCurrentCity().cityId;
        // next page number, 20 items per page
        int page = adapter.getExperienceCount() / 20 + 1;
        if (presenter != null) presenter.loadPageOfSize(cityId, page);
    }

    public void setListener(PositionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void lazyLoad(android.os.Bundle savedInstanceState) {
        loadFirstPage();
    }

    public void setRefreshListener(PositionListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void onExperiencesLoaded(List<ExperienceEntity> experienceList) {
        // A null list leaves the adapter's current items in place and reports a count of 0.
        if (experienceList == null) {
            if (listener != null) listener.onPositionChanged(0);
        } else {
            adapter.updateExperiences(experienceList);
            if (listener != null) listener.onPositionChanged(experienceList.size());
        }
    }

    @Override
    public void onExperiencesAppended(List<ExperienceEntity> experienceList) {

        if (experienceList == null) {
            if (refreshListener != null) refreshListener.onPositionChanged(0);
        } else {
            adapter.appendExperiences(experienceList);
            if (refreshListener != null) refreshListener.onPositionChanged(experienceList.size());
        }


    }

    @Override
    public void hideLoading() {
        int cityId = CityDataManager.getInstance().getCurrentCity().cityId;
        if (presenter != null) presenter.loadPage(cityId);

    }

    public PositionListener getRefreshListener() {
        return refreshListener;
    }

    public void loadFirstPage() {
        int cityId = CityDataManager.getInstance().getCurrentCity().cityId;
        if (presenter != null) presenter.loadPage(cityId);
    }

    public void scrollToTop() {
        if (layoutManager != null) layoutManager.scrollToPosition(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws if the fragment was built without arguments, since getArguments then returns
        // null; newInstance always sets them.
        pageIndex = getArguments().getInt("PAGE_INDEX");
        presenter = new DianpingListLoader(this, pageIndex);
        adapter = new DianPingExperienceAdapter(getContext(), new ArrayList<>(0));
        adapter.setShowRank(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ranking_page_layout, container, false);
        recyclerView = binding.rvRanking;
        // Exposes the loader to the layout's data binding as its listener variable.
        binding.setListener(presenter);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.destroy();
        // Clearing both listeners releases the references the fragment held to the objects that
        // registered them.
        if (listener != null) listener = null;
        if (refreshListener != null) refreshListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter outlives the view because it is created in onCreate, so it is detached here
        // and reattached by setupRecyclerView when the view is recreated.
        recyclerView.setAdapter(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
    }

    public static RankingPageFragment newInstance(int pageIndex) {
        RankingPageFragment pageFragment = new RankingPageFragment();
        Bundle bundle = new Bundle();
        // Same key that onCreate reads back.
        bundle.putInt("PAGE_INDEX", pageIndex);
        pageFragment.setArguments(bundle);
        return pageFragment;
    }
}
