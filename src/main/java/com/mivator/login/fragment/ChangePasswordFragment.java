/*
 * Shows the screen driven by ChangePasswordPresenter alongside an empty ChangePasswordViewModel.
 * onCreate makes the view model once per fragment instance; onCreateView inflates
 * ChangePasswordFragmentBinding, builds the presenter from this fragment and the binding, then
 * assigns both to layout variables. initView adds nothing beyond the base class.
 */
package com.mivator.login.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.base.fragment.BaseSwitchFragment;
import com.mivator.login.presenter.ChangePasswordPresenter;
import com.mivator.login.viewmodel.ChangePasswordViewModel;
import com.mivator.main.databinding.ChangePasswordFragmentBinding;

public class ChangePasswordFragment extends BaseSwitchFragment {

    private ChangePasswordViewModel viewModel;
    private ChangePasswordFragmentBinding binding;
    private ChangePasswordPresenter presenter;

    public static ChangePasswordFragment newInstance() {
        Bundle args = new Bundle();
        ChangePasswordFragment fragment = new ChangePasswordFragment();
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
        viewModel = new ChangePasswordViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ChangePasswordFragmentBinding.inflate(inflater, container, false);
        presenter = new ChangePasswordPresenter(this, binding);
        // The view model goes into the layout's activity variable and the presenter into its
        // viewModel variable; layout expressions depend on that pairing.
        binding.setActivity(viewModel);
        binding.setViewModel(presenter);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
