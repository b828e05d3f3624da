/*
 * Shows the screen driven by RetrievePasswordPresenter and hands it the mobile number held by the
 * hosting ChangePwdActivity. onCreate makes the empty view model, onCreateView inflates the
 * binding, builds the presenter and sets the handler and presenter layout variables, and initView
 * then forwards the number.
 */
package com.mivator.login.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.base.fragment.BaseSwitchFragment;
import com.mivator.login.activity.ChangePwdActivity;
import com.mivator.login.presenter.RetrievePasswordPresenter;
import com.mivator.login.viewmodel.RetrievePasswordViewModel;
import com.mivator.main.databinding.FragmentRetrievePasswordBinding;

public class RetrievePasswordFragment extends BaseSwitchFragment {

    private FragmentRetrievePasswordBinding binding;
    private RetrievePasswordPresenter presenter;
    private RetrievePasswordViewModel viewModel;

    public static RetrievePasswordFragment newInstance() {
        Bundle args = new Bundle();
        RetrievePasswordFragment fragment = new RetrievePasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Needs onCreateView to have run so presenter exists, and the view's context must be a
        // ChangePwdActivity or the cast throws.
        ChangePwdActivity act = (ChangePwdActivity) view.getContext();
        String mobile = act.getMobile();
        // Unlike ChangeOldMobileFragment, the number is passed on without any format check,
        // whatever value the activity returns.
        presenter.setMobile(mobile);
    }

    @Override
    public boolean isSwitchable() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new RetrievePasswordViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRetrievePasswordBinding.inflate(inflater, container, false);
        presenter = new RetrievePasswordPresenter(this, binding);
        binding.setHandler(viewModel);
        binding.setPresenter(presenter);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
