/*
 * Shows the screen driven by LoginFragmentPresenter, which, like RegisterPresenter, also receives
 * the view model. onCreate creates the LoginViewModel first because onCreateView hands it both to
 * the presenter constructor and to the layout's presenter variable.
 */
package com.mivator.login.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.base.fragment.BaseSwitchFragment;
import com.mivator.login.LoginRegisterActivity;
import com.mivator.login.presenter.LoginFragmentPresenter;
import com.mivator.login.viewmodel.LoginViewModel;
import com.mivator.main.databinding.LoginFragmentBinding;

public class LoginFramgent extends BaseSwitchFragment {

    private LoginFragmentBinding binding;
    private  LoginViewModel viewModel;
    private LoginFragmentPresenter presenter;

    public static LoginFramgent newInstance() {
        Bundle args = new Bundle();
        LoginFramgent fragment = new LoginFramgent();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requires a LoginRegisterActivity host: the unchecked cast throws ClassCastException for any
     * other context, and a null context gives NullPointerException.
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
        viewModel = new LoginViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LoginFragmentBinding.inflate(inflater, container, false);
        // viewModel is non-null here because onCreate runs before onCreateView.
        presenter = new LoginFragmentPresenter(this, binding, viewModel);
        binding.setPresenter(viewModel);
        binding.setViewModel(presenter);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
