/*
 * Shows a screen whose logic lives in ChangeNewMobilePresenter, with an empty
 * ChangeNewMobileViewModel beside it. onCreate builds the view model; onCreateView then inflates
 * the binding, creates the presenter from this fragment and that binding, and sets both objects as
 * layout variables.
 */
package com.mivator.login.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.base.fragment.BaseSwitchFragment;
import com.mivator.login.presenter.ChangeNewMobilePresenter;
import com.mivator.login.viewmodel.ChangeNewMobileViewModel;
import com.mivator.main.databinding.FragmentChangeNewMobileBinding;

/************************************
 * 修改手机号:第二步
 ************************************/
public class ChangeNewMobileFragment extends BaseSwitchFragment {

    private FragmentChangeNewMobileBinding binding;
    private ChangeNewMobileViewModel viewModel;
    private ChangeNewMobilePresenter presenter;

    public static ChangeNewMobileFragment newInstance() {
        Bundle args = new Bundle();
        ChangeNewMobileFragment fragment = new ChangeNewMobileFragment();
        // The arguments bundle is empty and nothing in this fragment reads it back.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
    }

    @Override
    public boolean isSwitchable() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate, which runs once per fragment instance, so the same view model
        // survives onCreateView being called again.
        viewModel = new ChangeNewMobileViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentChangeNewMobileBinding.inflate(inflater, container, false);
        presenter = new ChangeNewMobilePresenter(this, binding);
        // Names are crossed: the layout's handler variable gets the view model and its viewModel
        // variable gets the presenter.
        binding.setHandler(viewModel);
        binding.setViewModel(presenter);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
