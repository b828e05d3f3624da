package com.mivator.activitys;

/**
 * Base of the older screens that host support fragments: BaseActivity's title bar, broadcast
 * receiver and back stack, plus a window-feature hook that runs before the layout is set.
 */
public abstract class BaseFragmentActivity extends BaseActivity {

    @Override
    protected void setContentViewBefore() {
        initWindowFeature();
    }

    protected void initWindowFeature() {
    }
}
