/*
 * Searches people for the keyword in the fragment arguments. onCreate makes the view model.
 * onCreateView inflates the binding and builds PeopleSearchPresenter over the model and binding.
 * lazyLoad then asks that presenter to search, and onDestroy releases it.
 */
package com.mivator.findpeople.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.base.fragment.LazyFragment;
import com.mivator.findpeople.presenter.PeopleSearchPresenter;
import com.mivator.findpeople.viewmodel.PeopleSearchViewModel;
import com.mivator.main.databinding.FragmentSousuoBinding;

/**
 * 功能:搜索人脉
 */
public class SearchUserFragment extends LazyFragment {
    private static final String TAG = SearchUserFragment.class.getSimpleName();

    public PeopleSearchViewModel model;
    public FragmentSousuoBinding binding;
    private PeopleSearchPresenter presenter;
    private String keyword;


    public static SearchUserFragment newInstance(){
        return new SearchUserFragment();
    }


    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Missing arguments or an empty keyword start no search.
        if(arguments != null){
            keyword = arguments.getString("keyword");
            if (!TextUtils.isEmpty(keyword)) {
                // 搜索人脉
                presenter.search(keyword);
            }
        }

    }

    /**
     * 释放资源
     */
    public void releaseResources() {
        // presenter stays null if the view was never created; in that case there is nothing to
        // release.
        if (presenter != null) {
            presenter.release();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the view so that the binding and presenter made in onCreateView share one
        // instance.
        model = new PeopleSearchViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSousuoBinding.inflate(inflater, container, false);
        presenter = new PeopleSearchPresenter(model, binding);
        binding.setViewModel(model);
        binding.setItemViewModel(presenter);
        initStaticLayout(binding.listView);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        releaseResources();
        super.onDestroy();
    }
}
