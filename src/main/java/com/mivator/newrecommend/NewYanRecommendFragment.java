/*
 * Shows recommended users in a list driven by NewYanRecommendPresenter. The RecommendViewModel is
 * made once in onCreate, so it outlives view recreation. Each onCreateView binds a new presenter
 * to that same model, the first lazy load asks the presenter for data, and onDestroy releases it.
 */
package com.mivator.newrecommend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.base.fragment.LazyFragment;
import com.mivator.findpeople.viewmodel.RecommendViewModel;
import com.mivator.main.databinding.NewYanRecommendBinding;
import com.mivator.newrecommend.presenter.NewYanRecommendPresenter;

public class NewYanRecommendFragment  extends LazyFragment {
    private NewYanRecommendBinding binding;
    private  RecommendViewModel recommendState;
    private NewYanRecommendPresenter presenter;

    public static NewYanRecommendFragment newInstance() {
        NewYanRecommendFragment fragment = new NewYanRecommendFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle save) {
        super.onCreate(save);
        // Created here rather than in onCreateView so that loaded data stays with the fragment
        // when only its view is rebuilt.
        recommendState = new RecommendViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle save) {
        binding = NewYanRecommendBinding.inflate(inflater,container,false);
        presenter = new NewYanRecommendPresenter(recommendState,binding);

        binding.setPresenter(presenter);
        binding.setRecommendState(recommendState);

        setScrollableView(binding.listView);
        return binding.getRoot();
    }

    @Override
    protected void onFirstLoad(Bundle save) {
        // Loads whether or not a saved bundle is present.
        presenter.loadData();
    }

    @Override
    public void onDestroy() {
        presenter.release();
        super.onDestroy();
    }
}
