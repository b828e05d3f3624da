/*
 * Shows the screen driven by ForgetPasswordPresenter and seeds ForgetPasswordViewModel.checked
 * from the arguments. onCreate reads the isfromLoginPage boolean into both a field and the
 * observable, so the layout sees the value as soon as onCreateView binds it; onCreateView then
 * builds the presenter and attaches both objects to the layout.
 */
package com.mivator.login.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.base.fragment.BaseSwitchFragment;
import com.mivator.login.LoginRegisterActivity;
import com.mivator.login.presenter.ForgetPasswordPresenter;
import com.mivator.login.viewmodel.ForgetPasswordViewModel;
import com.mivator.main.databinding.ForgetPasswordFragmentBinding;

/** <p/>
 * Input phone num for get the retrieve password page*/
public class ForgetPasswordFragment extends BaseSwitchFragment {
    private ForgetPasswordFragmentBinding binding;
    private ForgetPasswordPresenter presenter;
    private ForgetPasswordViewModel viewModel;
    private boolean isFromLoginPage;

    public static ForgetPasswordFragment newInstance() {
        Bundle args = new Bundle();
        ForgetPasswordFragment fragment = new ForgetPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Only a LoginRegisterActivity host is told setLoadingState(true); under any other host
        // this step is skipped instead of failing a cast.
        if (getContext() instanceof LoginRegisterActivity) {
            ((LoginRegisterActivity) getContext()).setLoadingState(true);
        }
    }

    @Override
    public boolean isSwitchable() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ForgetPasswordViewModel();
        Bundle bundle = getArguments();
        // newInstance sets a bundle without the key, so the default false applies; a caller that
        // stores true under isfromLoginPage gets checked set to true.
        if (bundle != null) {
            isFromLoginPage = bundle.getBoolean("isfromLoginPage", false);
            viewModel.checked.set(isFromLoginPage);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ForgetPasswordFragmentBinding.inflate(inflater, container, false);
        presenter = new ForgetPasswordPresenter(this, binding);
        binding.setPresenter(viewModel);
        binding.setViewModel(presenter);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
