/*
 * Shows the screen driven by RegisterPresenter, which receives the same RegisterViewModel that the
 * layout binds as its state variable. onCreate builds the view model and copies the
 * isfromLoginPage argument, false when absent, into its checked flag; onCreateView then inflates
 * the binding and wires the presenter.
 */
package com.mivator.login.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.base.fragment.BaseSwitchFragment;
import com.mivator.login.LoginRegisterActivity;
import com.mivator.login.presenter.RegisterPresenter;
import com.mivator.login.viewmodel.RegisterViewModel;
import com.mivator.main.databinding.FragmentRegisterBinding;

public class RegisterFragment extends BaseSwitchFragment {

    private FragmentRegisterBinding binding;
    private RegisterViewModel viewModel;
    private RegisterPresenter presenter;
    private boolean isFromLoginPage;

    public static RegisterFragment newInstance() {
        Bundle args = new Bundle();
        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Casts the host without checking, so it must be a LoginRegisterActivity;
     * ForgetPasswordFragment tests with instanceof instead.
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ((LoginRegisterActivity) getContext()).setLoadingState(true);
    }

    @Override
    public boolean isSwitchable() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new RegisterViewModel();
        Bundle bundle = getArguments();
        // With the empty bundle from newInstance, getBoolean returns false; a caller that puts
        // true under isfromLoginPage gets checked set to true before binding.
        if (bundle != null) {
            isFromLoginPage = bundle.getBoolean("isfromLoginPage", false);
            viewModel.checked.set(isFromLoginPage);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRegisterBinding.inflate(inflater, container, false);
        presenter = new RegisterPresenter(this, binding, viewModel);
        binding.setState(viewModel);
        binding.setViewModel(presenter);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
