/*
 * Shows the cooperation apply screen, which only supplies its layout and sets the action-bar
 * title, with no views bound.
 */
package com.mivator.activitys;

import com.mivator.main.R;

public class CooperationApplyActivity extends BaseActivity {

    @Override
    protected void findViewById() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cooperation_apply;
    }

    @Override
    protected void init() {
        this.setActionBarTitleId(R.string.cooperation_more_apply_title);
    }

}
