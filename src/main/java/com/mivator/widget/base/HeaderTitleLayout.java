/*
 * Builds a header bar from the title_nearby layout with left, middle and right areas, and gives it
 * default click behaviour: tapping the title sends an auto-scroll-to-top broadcast, and tapping
 * the left area hides the keyboard and finishes the hosting Activity. The setters change images,
 * texts, visibility and enabled state of the cached child views. The listener setters either
 * replace the left default or give the right area a handler, since initView attaches none to it.
 */
package com.mivator.widget.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.utils.BroadcastUtil;
import com.common.utils.KeyboardUtils;
import com.mivator.main.R;

public class HeaderTitleLayout extends RelativeLayout implements View.OnClickListener {

    private View leftView;

    private ImageView leftImage;

    private TextView leftTxt;

    private TextView middleTxt;

    private View rightView;

    private ImageView rightImage;

    private TextView rightTxt;

    private View titleView;

    public HeaderTitleLayout(Context context) {
        super(context);
        initView(context);
    }

    public HeaderTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HeaderTitleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * All constructors call this, so the child fields are filled before any setter can run.
     * Inflating with a non-null root and no attach flag attaches title_nearby to this view and
     * returns this view, so each lookup searches the inflated tree.
     */
    public void initView(Context context) {
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = mInflater.inflate(R.layout.title_nearby, this);
        titleView = layout.findViewById(R.id.title);
        titleView.setOnClickListener(this);

        leftView = layout.findViewById(R.id.left);
        leftView.setOnClickListener(this);
        leftImage = (ImageView) layout.findViewById(R.id.left_image);
        leftTxt = (TextView) layout.findViewById(R.id.left_txt);

        rightView = layout.findViewById(R.id.right);
        rightImage = (ImageView) layout.findViewById(R.id.right_image);
        rightTxt = (TextView) layout.findViewById(R.id.right_txt);
        middleTxt = (TextView) layout.findViewById(R.id.middle_text);
    }

    /**
     * Uses INVISIBLE rather than GONE, so the left image keeps its space and the middle text does
     * not shift; disabling leftView also stops its clicks from reaching onClick or a replacement
     * listener.
     */
    public void setLeftEnabled(boolean isEnable) {
        int visibility = isEnable ? View.VISIBLE : View.INVISIBLE;
        leftImage.setVisibility(visibility);
        leftView.setEnabled(isEnable);
    }

    public ImageView getLeftImageView() {
        return leftImage;
    }

    public TextView getLeftTextView() {
        return leftTxt;
    }

    public View getLeftView() {
        return leftView;
    }

    public TextView getMiddleTxt() {
        return middleTxt;
    }

    public ImageView getRightImageView() {
        return rightImage;
    }

    public TextView getRightTxtView() {
        return rightTxt;
    }

    public View getRightView() {
        return rightView;
    }

    @Override
    public void onClick(View v) {
        // The left branch casts the view's context to Activity, so the header must be hosted in an
        // Activity context or the cast throws a ClassCastException.
        switch (v.getId()) {
            case R.id.title: {
                // 点击标题滚动到顶部.
                BroadcastUtil.sendAutoScrollTopBroadcast();
                break;
            }

            case R.id.left:
                // 左约定：一般都用户返回上一个界面
                KeyboardUtils.hideKeyboard((Activity) v.getContext());
                // 如果外面没有监听，那默认点击事件是finish
                ((Activity) v.getContext()).finish();
                break;
        }
    }

    /**
     * A view keeps only one click listener, so this replaces the default finish behaviour set in
     * initView, and onClick then no longer sees the left id.
     */
    public void setLeftImageViewListener(View.OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }

    public void setLeftImageViewResource(int resId) {
        leftImage.setImageResource(resId);
    }

    public void setLeftImageViewResource(Drawable leftImage) {
        this.leftImage.setImageDrawable(leftImage);
    }

    /**
     * Switches the left slot from image to text; setting an image resource afterwards does not
     * make the image visible again.
     */
    public void setLeftTextViewTxt(String txt) {
        leftImage.setVisibility(View.GONE);
        leftTxt.setVisibility(View.VISIBLE);
        leftTxt.setText(txt);
    }

    public void setMiddleText(int id) {
        middleTxt.setText(id);
    }

    /**
     * 设置中间标题文字.
     */
    public void setMiddleText(String text) {
        middleTxt.setText(text);
    }

    public void setTextSelectable(boolean selectable) {
        middleTxt.setTextIsSelectable(selectable);
    }

    public void setRightBtnVisible(boolean visible) {
        if (visible) {
            rightView.setVisibility(View.VISIBLE);
        } else {
            rightView.setVisibility(View.GONE);
        }
    }

    public void setRightEnable(boolean enable) {
        rightView.setEnabled(enable);
    }

    public void setRightImageViewEnable(boolean enable) {
        rightImage.setEnabled(enable);
    }

    /**
     * Unlike the Drawable overload, this one leaves the image's visibility unchanged, so a hidden
     * image stays hidden after a new resource.
     */
    public void setRightImageViewResource(int resId) {
        rightImage.setImageResource(resId);
    }

    public void setRightImageViewResource(Drawable rightImageRes) {
        rightImage.setImageDrawable(rightImageRes);
        rightImage.setVisibility(View.VISIBLE);
    }

    public void setRightListener(View.OnClickListener listener) {
        rightView.setOnClickListener(listener);
    }

    public void setRightText(int resId) {
        rightTxt.setVisibility(View.VISIBLE);
        rightTxt.setText(resId);
    }

    public void setRightText(String rightTxt) {
        this.rightTxt.setVisibility(View.VISIBLE);
        this.rightTxt.setText(rightTxt);
    }

    /**
     * 设置右边Txt字体颜色
     *
     * @param rightColor
     */
    public void setRightTextColor(int rightColor) {
        this.rightTxt.setVisibility(View.VISIBLE);
        this.rightTxt.setTextColor(rightColor);
    }
}
