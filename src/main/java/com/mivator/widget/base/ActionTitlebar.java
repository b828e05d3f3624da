/*
 * Provides a title bar view that inflates its own layout through data binding and then only hands
 * out its child views, so callers set titles, icons, tabs and click handling themselves.
 * Construction always ends in initViews, which fills every view field once, and the getters just
 * return those cached references without querying the binding again.
 */
package com.mivator.widget.base;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.main.R;
import com.mivator.main.databinding.ActionbarTitleBinding;
import com.mivator.widget.XyTitleTabStrip;

public class ActionTitlebar extends RelativeLayout {
    private ActionbarTitleBinding binding;

    private android.view.ViewGroup leftLayout;
    private ImageView leftIv;
    private TextView titleTv;
    private TextView leftTv;
    private TextView rightTv;

    private android.view.ViewGroup rightIvLayout;

    private ImageView rightIv;

    private LinearLayout rightIvLayout2;

    private ImageView rightIv2;

    private XyTitleTabStrip titleTabs;


    public ActionTitlebar(Context context) {
        this(context, null);
    }

    public ActionTitlebar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors both chain here, so initViews runs exactly once per
     * instance whichever constructor is used.
     */
    public ActionTitlebar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing this as the parent with attach set to true adds the inflated layout as a child
        // of this RelativeLayout, so the bar shows its content without a separate addView.
        binding = DataBindingUtil.inflate(inflater, R.layout.actionbar_title, this, true);
        // 左侧布局
        leftLayout = binding.actionbarLeftLayout;
        leftTv = binding.actionbarLeftText;
        leftIv = binding.actionbarLeftImage;

        // 中间布局
        titleTabs = binding.actionbarTabs;
        titleTv = binding.actionbarTitleText;

        // 右侧布局
        rightTv = binding.actionbarRightText;

        // Each right-hand image comes with its own container, so a caller can act on the container
        // and on the image separately, and the two right slots are independent of each other.
        rightIvLayout = binding.actionbarRightImageLayout;
        rightIv = binding.actionbarRightImage;

        rightIvLayout2 = binding.actionbarRightImageLayout2;
        rightIv2 = binding.actionbarRightImage2;
    }

    public ImageView getLeftIv() {
        return leftIv;
    }

    public android.view.ViewGroup getLeftLayout() {
        return leftLayout;
    }

    public TextView getLeftTv() {
        return leftTv;
    }

    public ImageView getRightIv() {
        return rightIv;
    }

    public ImageView getRightIv2() {
        return rightIv2;
    }

    public android.view.ViewGroup getRightIvLayout() {
        return rightIvLayout;
    }

    public LinearLayout getRightIvLayout2() {
        return rightIvLayout2;
    }

    public TextView getRightTv() {
        return rightTv;
    }

    public XyTitleTabStrip getTitleTabs() {
        return titleTabs;
    }

    public TextView getTitleTv() {
        return titleTv;
    }


}
