/*
 * Header view for the user detail screen: it inflates head_user_detail into itself, binds the
 * presenter and UserDetailState, and hosts views added at runtime in dotsLayout.
 */
package com.mivator.userdetail.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.mivator.main.R;
import com.mivator.main.databinding.HeadUserDetailBinding;
import com.mivator.userdetail.viewmodel.UserDetailState;
import com.mivator.userdetail.profile.UserDetailPresenter;

public class UserDetailHeadView extends RelativeLayout {

    private HeadUserDetailBinding binding;
    private Context context;


    public UserDetailHeadView(Context context) {
        super(context);
        this.context = context;
        initBinding(context);
    }


    /**
     * Removes every view added through addHeadView; call this before adding views again to avoid
     * duplicates.
     */
    public void clearHeadViews() {
        binding.dotsLayout.removeAllViews();
    }


    /**
     * Runs from the constructor; calling it again attaches a second copy of the layout and
     * replaces binding.
     */
    public void initBinding(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.head_user_detail, this, true);
    }

    public void addHeadView(View headView) {
        binding.dotsLayout.addView(headView);
    }


    public HeadUserDetailBinding getmBinding() {
        return binding;
    }

    public void setListener(UserDetailPresenter handler) {
        binding.setHandlers(handler);
    }

    public void setModel(UserDetailState viewModel) {
        binding.setUserDetailState(viewModel);
    }


}
