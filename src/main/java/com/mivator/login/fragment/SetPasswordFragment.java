/*
 * Shows the set-password form for one mobile number: onCreate puts the number into a
 * TextViewModel, and onCreateView hands that same model to both the presenter and the binding, so
 * the form and the presenter share it.
 */
package com.mivator.login.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.base.fragment.BaseSwitchFragment;
import com.mivator.login.presenter.SetPasswordPresenter;
import com.mivator.login.viewmodel.TextViewModel;
import com.mivator.main.databinding.FragmentSetPasswordBinding;

/**
 * Sets a new password for the mobile that the previous step confirmed (argument "mobile").
 */
public class SetPasswordFragment extends BaseSwitchFragment {

    private FragmentSetPasswordBinding binding;
    private SetPasswordPresenter presenter;
    private TextViewModel accountInfo;

    /**
     * The arguments start empty; the caller must add the mobile under the key "mobile" before the
     * fragment is created.
     */
    public static SetPasswordFragment newInstance() {
        Bundle args = new Bundle();
        SetPasswordFragment fragment = new SetPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isSwitchable() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountInfo = new TextViewModel();
        // A missing key leaves the text null.
        accountInfo.text.set(getArguments().getString("mobile"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSetPasswordBinding.inflate(inflater, container, false);
        // onCreate has already run here, so accountInfo exists when the presenter is built.
        presenter = new SetPasswordPresenter(this, binding, accountInfo);
        binding.setHandler(accountInfo);
        binding.setPresenter(presenter);
        return binding.getRoot();
    }
}
