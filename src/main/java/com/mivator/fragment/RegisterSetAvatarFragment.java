/*
 * Shows the avatar step's title and passes a click on the right-hand action bar button to the
 * registration listener as RECOMMENT_FOLLOW. Nothing on this screen is sent to the core.
 */
package com.mivator.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivator.main.R;

/**
 * 注册: the avatar step between the personal info and the recommended follows.
 */
public class RegisterSetAvatarFragment extends BaseFragment implements View.OnClickListener {

    private RegisterFromMobileMainFragment.IMobileRegister mListerner;

    public void setOnListerner(RegisterFromMobileMainFragment.IMobileRegister listerner) {
        mListerner = listerner;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register_set_avatar;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, View parentView, Bundle extral) {
        ((TextView) parentView.findViewById(R.id.actionbar_title_text_id)).setText(R.string.register_set_avatar);
        // This is the only view given this listener, so onClick does not check the id.
        parentView.findViewById(R.id.actionbar_right_layout_id).setOnClickListener(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        // With no listener set through setOnListerner, the click does nothing.
        if (mListerner != null) {
            mListerner.onNavigationRegister(RegisterFromMobileMainFragment.MobileRegisterEnum.RECOMMENT_FOLLOW);
        }
    }
}
