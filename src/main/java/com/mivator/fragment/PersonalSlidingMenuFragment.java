/*
 * Builds a sliding menu with three entries (personal home page, privacy and basic info) that all
 * forward their clicks to one listener supplied from outside. setClickListener must be called
 * before createView, because createView copies the listener held at that moment onto the three
 * views.
 */
package com.mivator.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivator.main.R;

public class PersonalSlidingMenuFragment extends BaseFragment {

    private View.OnClickListener clickListener;

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container,
                    View view, Bundle savedInstanceState) {
        view.findViewById(R.id.personal_home_page_id).setOnClickListener(clickListener);
        view.findViewById(R.id.privacy_id).setOnClickListener(clickListener);
        view.findViewById(R.id.base_info_id).setOnClickListener(clickListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal_sliding_menu;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
