/*
 * Popup for choosing whether to search users or merchants. Tapping the user row reports page 0 to
 * the PageChangeListener, and tapping the merchant row reports page 1; either tap then closes the
 * popup. Width and height come from dimension resources.
 */
package com.mivator.findpeople.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.mivator.findpeople.presenter.PageChangeListener;
import com.mivator.main.R;

/**
 * 功能:选择搜索类型(用户 / 商户)
 */
public class SearchTypePopupWindow extends PopupWindow {
    private Context context;

    public SearchTypePopupWindow(Context context, final PageChangeListener listener) {
        super();
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.search_popup_down, null);
        RelativeLayout userLayout = (RelativeLayout) view.findViewById(R.id.search_user_layout);
        RelativeLayout businessLayout = (RelativeLayout) view.findViewById(R.id.search_business_layout);
        setContentView(view);
        setWidth(this.context.getResources().getDimensionPixelSize(R.dimen.search_popup_width));
        setHeight(this.context.getResources().getDimensionPixelSize(R.dimen.search_popup_height));
        // Being focusable and outside-touchable together lets a tap outside the popup dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        update();
        // A touch that reaches the root view itself also dismisses the popup. Returning false
        // leaves the event unconsumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(final View v, final MotionEvent event) {
                if (SearchTypePopupWindow.this.isShowing()) {
                    dismiss();
                }
                return false;
            }
        });
        userLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The listener may be null; the popup closes either way.
                if (listener != null) {
                    listener.onPageChanged(0);
                }
                dismiss();
            }
        });
        businessLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (listener != null) {
                    listener.onPageChanged(1);
                }
                dismiss();
            }
        });
    }
}
