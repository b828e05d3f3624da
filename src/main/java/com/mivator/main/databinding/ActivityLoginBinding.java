/*
 * Binds the login screen: typed references to its banner, pager, indicator, prompt and third-party
 * login buttons, plus one bound value, the presenter's click listener on the login button.
 * setPresenter stores the presenter, sets bit 0x1 and requests a rebind. executeBindings then
 * attaches the listener when that bit or the invalidate bit 0x4 is set. setVariable and
 * setViewModel accept a BindViewModel but never store it, so it does not affect the views.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.login.presenter.LoginActivityPresenter;
import com.mivator.login.viewmodel.BindViewModel;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.widget.autoviewpager.AutoScrollViewPager;

public class ActivityLoginBinding extends ViewDataBinding {

    private long mDirtyFlags = -1;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots 2 to 12; slot 0 is the root, and slot 1, the login button, has no id
     * entry and is found by its binding tag, which gives 13 slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bottom_layout, 2);
        sViewsWithIds.put(R.id.tv_login_prompt, 3);
        sViewsWithIds.put(R.id.third_login, 4);
        sViewsWithIds.put(R.id.btn_weixin_login, 5);
        sViewsWithIds.put(R.id.btn_qq_login, 6);
        sViewsWithIds.put(R.id.btn_weibo_login, 7);
        sViewsWithIds.put(R.id.btn_default_login, 8);
        sViewsWithIds.put(R.id.iv_login_top_banner, 9);
        sViewsWithIds.put(R.id.banner_layout, 10);
        sViewsWithIds.put(R.id.auto_viewpager, 11);
        sViewsWithIds.put(R.id.indicator_layout, 12);
    }

    public final LinearLayout bottomLayout;

    public final ImageView btnDefaultLogin;

    public final ImageView btnQqLogin;


    public final LinearLayout bannerLayout;

    public final AutoScrollViewPager autoViewPager;

    public final LinearLayout thirdLogin;
    public final ImageView btnWeiboLogin;

    public final ImageView btnWeixinLogin;

    /**
     * The only stored variable; executeBindings reads its login click listener.
     */
    private LoginActivityPresenter presenter;

    public final ImageView ivLoginTopBanner;

    public final LinearLayout indicatorLayout;

    public final TextView loginPromptText;

    // views
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Kept private; its click listener is set only from executeBindings.
     */
    private final android.widget.TextView loginButton;

    public ActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots: the presenter is a plain field, so only setPresenter or
        // invalidateAll can trigger a rebind.
        super( bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 13,
                sIncludes, sViewsWithIds);
        this.autoViewPager = (com.mivator.widget.autoviewpager.AutoScrollViewPager) bindings[11];
        this.bannerLayout = (LinearLayout) bindings[10];
        this.bottomLayout = (LinearLayout) bindings[2];
        this.btnDefaultLogin = (ImageView) bindings[8];
        this.btnQqLogin = (ImageView) bindings[6];
        this.btnWeiboLogin = (ImageView) bindings[7];
        this.btnWeixinLogin = (ImageView) bindings[5];
        this.indicatorLayout = (android.widget.LinearLayout) bindings[12];
        this.ivLoginTopBanner = (android.widget.ImageView) bindings[9];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loginButton = (android.widget.TextView) bindings[1];
        // Cleared because this view was located by its binding tag.
        this.loginButton.setTag(null);
        this.thirdLogin = (android.widget.LinearLayout) bindings[4];
        this.loginPromptText = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityLoginBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }


    public void setPresenter(LoginActivityPresenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers that the listener variable changed, then schedules executeBindings.
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    public void setViewModel(BindViewModel viewModel) {
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case BR.listener :
                setPresenter((LoginActivityPresenter) variable);
                break;
            // Returns true so callers treat the model id as handled by this layout.
            case BR.modelView :
                // accepted, but not bound by this layout
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginActivityPresenter localPresenter = presenter;
        android.view.View.OnClickListener localPresenterLoginClickListener = null;
        // 0x5 means presenter set or full invalidate; a null presenter leaves the listener null,
        // and passing null to setOnClickListener removes any earlier handler.
        if ((dirtyFlags & 0x5L) != 0 && localPresenter != null) {
            localPresenterLoginClickListener = localPresenter.loginClickListener;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.loginButton.setOnClickListener(localPresenterLoginClickListener);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x4, which the single mask in executeBindings includes.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so this never marks the binding dirty.
        return false;
    }
}
