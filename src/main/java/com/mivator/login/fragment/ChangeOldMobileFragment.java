/*
 * Shows the screen driven by ChangeOldMobilePresenter and prefills it with the host activity's
 * mobile number. onCreate creates the view model, onCreateView inflates the binding and builds the
 * presenter, and initView, which uses both, reads the number from ChangeMobileActivity and passes
 * it on only when FormatUtils accepts it as a phone number.
 */
package com.mivator.login.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.base.fragment.BaseSwitchFragment;
import com.common.utils.FormatUtils;
import com.mivator.login.activity.ChangeMobileActivity;
import com.mivator.login.presenter.ChangeOldMobilePresenter;
import com.mivator.login.viewmodel.ChangeOldMobileViewModel;
import com.mivator.main.databinding.FragmentChangeOldMobileBinding;

public class ChangeOldMobileFragment extends BaseSwitchFragment {

    private FragmentChangeOldMobileBinding binding;
    private ChangeOldMobileViewModel viewModel;
    private ChangeOldMobilePresenter presenter;

    public static ChangeOldMobileFragment newInstance() {
        Bundle args = new Bundle();
        ChangeOldMobileFragment fragment = new ChangeOldMobileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // binding and presenter must already exist, so onCreateView has to have run first; the
        // inflated root's context must be a ChangeMobileActivity or the cast throws
        // ClassCastException.
        ChangeMobileActivity act = (ChangeMobileActivity) binding.getRoot().getContext();
        String mobile = act.getMobile();
        // When the check fails the presenter is told nothing and keeps its own starting value.
        if (FormatUtils.isPhoneNumber(mobile)) {
            presenter.setMobile(mobile);
        }
    }

    @Override
    public boolean isSwitchable() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ChangeOldMobileViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentChangeOldMobileBinding.inflate(inflater, container, false);
        presenter = new ChangeOldMobilePresenter(this, binding);
        binding.setHandler(viewModel);
        binding.setViewModel(presenter);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
