/*
 * Shows one list, loaded through a DianpingSubListViewModel created in onCreate, in a plain
 * support Fragment with no lazy loading. loadData runs from onActivityCreated, after onViewCreated
 * has attached the adapter, and requests items for the current city. Both loaded and appended
 * results go to the adapter and report their count to the same listener, with 0 for a null list.
 * onStop cancels outstanding requests.
 */
package com.mivator.dianping.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivator.city_list.CityDataManager;
import com.mivator.dianping.adapter.DianPingExperienceAdapter;
import com.mivator.dianping.entity.ExperienceEntity;
import com.mivator.dianping.listener.ExperienceCallbacks;
import com.mivator.dianping.listener.PositionListener;
import com.mivator.dianping.viewmodel.DianpingSubListViewModel;
import com.mivator.main.R;
import com.mivator.main.databinding.FragmentWeekHotDianpingLayoutBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * -- 本周最热点评
 */
public class WeekHotDianPingFragment extends Fragment implements ExperienceCallbacks.ExperienceListCallback {


    private FragmentWeekHotDianpingLayoutBinding binding;
    private RecyclerView recyclerView;
    private DianPingExperienceAdapter adapter;
    private DianpingSubListViewModel presenter;
    private PositionListener listener;
    /**
     * Package-private, unlike the other fields; set in setupRecyclerView.
     */
    LinearLayoutManager layoutManager;

    private void setupRecyclerView() {
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        // Vertical is also LinearLayoutManager's default orientation.
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }


    public void loadData() {
        int cityId = CityDataManager.getInstance().getCurrentCity().cityId;
        // Depends on presenter having been created in onCreate; there is no null check.
        presenter.loadItems(cityId);
    }


    @Override
    public void onExperiencesLoaded(List<ExperienceEntity> experienceList) {
        // Null leaves the adapter's items as they are.
        if (experienceList == null) {
            if (listener != null) listener.onPositionChanged(0);
        } else {
            adapter.updateExperiences(experienceList);
            if (listener != null) listener.onPositionChanged(experienceList.size());
        }
    }

    @Override
    public void onExperiencesAppended(List<ExperienceEntity> experienceList) {

        // Appended results are reported to listener as well, since this class has no separate
        // refresh listener.
        if (experienceList == null) {
            if (listener != null) listener.onPositionChanged(0);
        } else {
            adapter.appendExperiences(experienceList);
            if (listener != null) listener.onPositionChanged(experienceList.size());
        }


    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading here rather than in onCreate means the callbacks find the adapter already
        // attached to the RecyclerView.
        loadData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new DianpingSubListViewModel(this);
        // Empty until onExperiencesLoaded fills it.
        adapter = new DianPingExperienceAdapter(getContext(), new ArrayList<>(0));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_week_hot_dianping_layout, container, false);
        recyclerView = binding.weekHotRecyclerView;

        return binding.getRoot();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelled requests are not reissued in onStart; within this class only onActivityCreated
        // calls loadData.
        presenter.cancelRequests();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
    }
}
