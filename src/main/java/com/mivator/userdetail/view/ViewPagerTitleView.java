/*
 * Title bar view for the detail pager that inflates viewpager_title into itself and exposes its
 * binding. setListener binds the presenter as clickHandler, and setMode binds the UserDetailState
 * as the layout's presenter variable.
 */
package com.mivator.userdetail.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.mivator.main.R;
import com.mivator.main.databinding.ViewpagerTitleBinding;
import com.mivator.userdetail.viewmodel.UserDetailState;
import com.mivator.userdetail.profile.UserDetailPresenter;

public class ViewPagerTitleView extends RelativeLayout {

    private ViewpagerTitleBinding binding;
    private Context context;


    public ViewPagerTitleView(Context context) {
        super(context);
        this.context = context;
        initBinding(context);
    }

    public void reset(){

    }

    /**
     * Called by the constructor; a second call attaches another copy of the layout and replaces
     * binding.
     */
    public void initBinding(Context context){
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.viewpager_title, this, true);
    }


    public ViewpagerTitleBinding getmBinding() {
        return binding;
    }

    public void setListener(UserDetailPresenter handler){
        binding.setClickHandler(handler);
    }

    public void setMode(UserDetailState mode){
        binding.setPresenter(mode);
    }


}
