/*
 * Supplies only the fragment_star_god layout to BaseFragment; init and createView are empty, so
 * nothing is loaded or bound.
 */
package com.mivator.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivator.main.R;

public class StarGodFragment extends BaseFragment {

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_star_god;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, View view,
            Bundle savedInstanceState) {

    }

}
