/*
 * Intro header view that inflates detail_header_contaiter into itself and wires its touch
 * handling. The reward list opens the reward rank dialog when a touch ends, using the user held by
 * the UserDetailState passed to setViewModel, which also binds that state. setListener binds the
 * presenter.
 */
package com.mivator.userdetail.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.mivator.live.LiveActionHelper;
import com.mivator.main.R;
import com.mivator.main.databinding.UserDetailHeaderBinding;
import com.mivator.userdetail.viewmodel.UserDetailState;
import com.mivator.userdetail.profile.UserDetailPresenter;

/**
 * 简介
 */
public class UserDetailHeaderView extends RelativeLayout {

    private UserDetailHeaderBinding binding;
    private UserDetailState viewModel;


    public UserDetailHeaderView(Context context) {
        super(context);
        initView(context);
    }


    public void initView(Context context) {

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.detail_header_contaiter, this, true);

        binding.rewardList.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_UP opens the dialog, so one tap opens it once.
                if(event.getAction() == MotionEvent.ACTION_UP){
                    // Reads viewModel.detail.user, so setViewModel must have been called
                    // before the first touch ends or this throws.
                    LiveActionHelper.showRewardRankDialog(v.getContext(), viewModel.detail.user.userid, "HOSTUSERID", viewModel.detail.user.nickname);
                }
                // Returning true consumes every event, so the list's own scrolling and item clicks
                // never see them.
                return true;
            }
        });

        binding.sendYanpiaoLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.d("HeaderSecondLayout", "itemSendYanpiao, onTouch");
                // Returning false lets the layout's normal touch and click handling go ahead after
                // the log line.
                return false;
            }
        });

        // swallow touches so they do not reach views underneath
        binding.contentLayout.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });


    }

    /**
     * Only delegates to the default dispatch and changes no behavior.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        return super.dispatchTouchEvent(ev);
    }

    public void setListener(UserDetailPresenter handler){
        binding.setHandler(handler);
    }

    /**
     * Keeping the reference is what lets the reward list listener reach the current user.
     */
    public void setViewModel(UserDetailState viewModel){
        this.viewModel = viewModel;
        binding.setState(viewModel);
    }


}
