/*
 * A lazily loaded list page backed by a ListPresenter, which reports back through
 * ExperienceListCallback. onCreate reads the PAGE_INDEX argument and builds the presenter and an
 * empty adapter, and onViewCreated attaches a linear layout manager and the adapter. lazyLoad
 * calls loadData, which asks for the first page for the current city and this page index.
 * loadNextPage asks for a further page, sized from what the adapter already holds. Full loads
 * replace the adapter's items and report the count to listener, while appended pages add to it and
 * report to refreshListener.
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
import com.mivator.dianping.listener.ExperienceCallbacks;
import com.mivator.dianping.listener.PositionListener;
import com.mivator.dianping.viewmodel.ListPresenter;
import com.mivator.main.R;
import com.mivator.main.databinding.FragmentShangjiaInfoListLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class ShangJiaInfoListFragment extends LazyFragment implements ExperienceCallbacks.ExperienceListCallback {
    private FragmentShangjiaInfoListLayoutBinding binding;
    /**
     * Read from arguments in onCreate and passed with both kinds of presenter request in this
     * class.
     */
    private int pageIndex;
    private RecyclerView recyclerView;
    private DianPingExperienceAdapter adapter;
    private ListPresenter presenter;
    private PositionListener listener;
    private PositionListener refreshListener;
    private LinearLayoutManager layoutManager;

    private void setupRecyclerView() {
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }

    public void setRefreshListener(PositionListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    protected void lazyLoad(android.os.Bundle savedInstanceState) {
        loadData();
    }

    public void setListener(PositionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onExperiencesLoaded(List<ExperienceEntity> experienceList) {
        if (experienceList == null) {
            if (listener != null) listener.onPositionChanged(0);
        } else {
            adapter.updateExperiences(experienceList);
            if (listener != null) listener.onPositionChanged(experienceList.size());
        }
    }

    @Override
    public void onExperiencesAppended(List<ExperienceEntity> experienceList) {
        // On null the adapter is left untouched and refreshListener hears a count of 0.
        if (experienceList == null) {
            if (refreshListener != null) refreshListener.onPositionChanged(0);
        } else {
            adapter.appendExperiences(experienceList);
            if (refreshListener != null) refreshListener.onPositionChanged(experienceList.size());
        }
    }

    public PositionListener getRefreshListener() {
        return refreshListener;
    }

    public PositionListener getListener() {
        return listener;
    }

    public void loadData() {

        int cityId = CityDataManager.getInstance().getCurrentCity().cityId;
        // presenter is only set in onCreate, so this must run after it.
        presenter.loadPage(cityId, pageIndex);
    }

    public void loadNextPage() {
        int cityId = CityDataManager.getInstance().getCurrentCity().cityId;
        // next page number, 20 items per page
        int page = adapter.getExperienceCount() / 20 + 1;
        presenter.loadMorePage(cityId, pageIndex, page);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        pageIndex = getArguments().getInt("PAGE_INDEX");
        // The presenter gets this fragment as its callback but not pageIndex, which is passed on
        // each load instead.
        presenter = new ListPresenter(this);
        // Starts empty; items arrive through onExperiencesLoaded.
        adapter = new DianPingExperienceAdapter(getContext(), new ArrayList<>(0));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shangjia_info_list_layout, container, false);
        recyclerView = binding.shangjiaRecyclerView;
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Release happens in onDestroy rather than onDestroyView, so the presenter stays usable
        // while the view is torn down and recreated.
        presenter.release();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching lets the view go, while the adapter, owned by the fragment since onCreate, is
        // kept for the next view.
        recyclerView.setAdapter(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
    }

    public void scrollToTop() {
        if (layoutManager != null) layoutManager.scrollToPosition(0);
    }

    public static ShangJiaInfoListFragment newInstance(int pageIndex) {
        ShangJiaInfoListFragment pageFragment = new ShangJiaInfoListFragment();
        Bundle bundle = new Bundle();
        // Stored under the key that onCreate reads.
        bundle.putInt("PAGE_INDEX", pageIndex);
        pageFragment.setArguments(bundle);
        return pageFragment;
    }
}
