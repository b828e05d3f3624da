/*
 * Shows the current city's experience entries in a RecyclerView and reports the size of each
 * loaded batch to a PositionListener. onCreate builds the presenter, with this fragment as its
 * callback, and an adapter that starts empty. onCreateView and onViewCreated attach that adapter,
 * and onActivityCreated then requests the entries. Results arrive in onExperiencesLoaded, which
 * replaces the list, or onExperiencesAppended, which adds to it; each passes the batch size, or 0
 * for null, to the listener. onStop cancels pending requests.
 */
package com.mivator.dianping.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.mivator.dianping.viewmodel.ExperienceListPresenter;
import com.mivator.main.R;
import com.mivator.main.databinding.FragmentAllDianpingLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class AllDianPingFragment extends Fragment implements ExperienceCallbacks.ExperienceListCallback{

    private ExperienceListPresenter presenter;
    private DianPingExperienceAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * May stay null; results are still applied to the adapter, but no count is reported.
     */
    private PositionListener callback;

    public void setListener(PositionListener listener) {
        this.callback = listener;
    }


    private FragmentAllDianpingLayoutBinding binding;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so the adapter that receives the results is already on the
        // RecyclerView.
        loadExperiences();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ExperienceListPresenter(this);
        // One adapter instance lives for the whole fragment; setupRecyclerView puts this same
        // instance back on every newly created view.
        adapter = new DianPingExperienceAdapter(getContext(), new ArrayList<ExperienceEntity>(0));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_all_dianping_layout, container, false);
        recyclerView = binding.recyclerView;
        return binding.getRoot();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.cancelRequests();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }


    LinearLayoutManager layoutManager;


    public void loadExperiences(){
        // The city is read at call time, so calling this again after a city switch loads the new
        // city.
        int cityid = CityDataManager.getInstance().getCurrentCity().cityId;
        presenter.loadExperienceUsers(cityid);
    }


    @Override
    public void onExperiencesLoaded(List<ExperienceEntity> results) {
        // A null result is reported as 0 items so the listener can still finish its pending state;
        // the adapter keeps what it had.
        if(results == null){
            if(callback != null) {
                callback.onPositionChanged(0);
            }
        }else{
            adapter.updateExperiences(results);

            if(callback != null) {
                // Reports this batch's size, not the running total: 20 entries loaded gives 20.
                callback.onPositionChanged(results.size());
            }
        }
    }

    @Override
    public void onExperiencesAppended(List<ExperienceEntity> results) {
        if(results == null){
            if(callback != null) {
                callback.onPositionChanged(0);
            }
        }else{
            // The count is the appended page only: with 40 shown and 15 appended, 15 is reported.
            adapter.appendExperiences(results);
            if(callback != null) {
                callback.onPositionChanged(results.size());
            }
        }
    }
}
