/*
 * Shows a full-width popup at the bottom of the anchor's window with five rows, each forwarding
 * its click to an optional OnClickTypeListener, plus a cancel row that dismisses it. The
 * constructor builds the window once, so show() and hide() can be called repeatedly. The listener
 * can be set before or after construction, because onClick reads the field at click time.
 */
package com.mivator.activitys.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.mivator.main.R;

/**
 * 页面类型选择弹出框
 */
public class PageTypePopWindow implements View.OnClickListener {
    protected static final String TAG = "PageTypePopWindow";
    /**
     * Selection codes accepted by the constructor's selectionItem argument.
     */
    public static final int DYNAMIC_SELECTED = 0;
    public static final int PERSONAL_SELECTED = 1;
    public static final int SHOW_SELECTED = 2;
    public static final int PRIVATE_SELECTED = 3;
    public static final int SHARE_SELECTED = 4;

    private Context context;
    private PopupWindow pw;
    private View v;
    private LayoutInflater inflater;
    private OnClickTypeListener listener;

    /**
     * Callbacks for the five rows. A row click leaves the popup open; closing it is left to
     * hide().
     */
    public interface OnClickTypeListener {
        void dynamicClick(View v);

        void peronalClick(View v);

        void showClick(View v);

        void privateClick(View v);

        void shareClick(View v);
    }

    public void setOnClickTypeListener(OnClickTypeListener l) {
        this.listener = l;
    }

    public PageTypePopWindow(Context context, View v, int selectionItem) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.v = v;
        initPopWindow(selectionItem);
    }

    public void show() {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // Gravity.BOTTOM with zero offsets docks the popup at the bottom edge of the window that
        // contains v; the anchor is then dimmed to 0.8 alpha.
        pw.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        v.setAlpha(0.8f);
    }

    public void hide() {
        if (pw != null) {
            pw.dismiss();
        }
    }

    private void initPopWindow(int selectionItem) {
        View popupView = inflater.inflate(R.layout.layout_popwindow_page_type, null);
        LinearLayout dynamic = (LinearLayout) popupView.findViewById(R.id.layout_dynamic);
        LinearLayout personal = (LinearLayout) popupView.findViewById(R.id.layout_personal);
        LinearLayout show = (LinearLayout) popupView.findViewById(R.id.layout_show);
        LinearLayout settingPrivate = (LinearLayout) popupView.findViewById(R.id.layout_private_setting);
        LinearLayout share = (LinearLayout) popupView.findViewById(R.id.layout_share);

        dynamic.setOnClickListener(this);
        personal.setOnClickListener(this);
        show.setOnClickListener(this);
        settingPrivate.setOnClickListener(this);
        share.setOnClickListener(this);


        switch (selectionItem) {
            case DYNAMIC_SELECTED:

                break;
            case SHOW_SELECTED:

                break;
            case PERSONAL_SELECTED:

                break;
            case PRIVATE_SELECTED:
                break;
            case SHARE_SELECTED:
                break;
            default:
                break;
        }

        // Focusable true lets the popup receive key events such as Back; the null-bitmap
        // background together with outside touchable makes a tap outside the popup dismiss it.
        pw = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw.setAnimationStyle(R.style.anim_menu_bottombar);
        pw.setTouchable(true);
        pw.setOutsideTouchable(true);
        pw.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        // The cancel row only dismisses; it does not notify the listener.
        popupView.findViewById(R.id.tv_cancel_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pw != null) {
                    pw.dismiss();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id and skips the callback while no listener is set. Only the five
        // rows registered in initPopWindow reach this method, so the default branch covers
        // unexpected views.
        switch (v.getId()) {
            case R.id.layout_dynamic:

                if (listener != null) {
                    listener.dynamicClick(v);
                }
                break;
            case R.id.layout_personal:
                if (listener != null) {
                    listener.peronalClick(v);
                }
                break;
            case R.id.layout_show:
                if (listener != null) {
                    listener.showClick(v);
                }
                break;
            case R.id.layout_private_setting:
                if (listener != null) {
                    listener.privateClick(v);
                }
                break;
            case R.id.layout_share:
                if (listener != null) {
                    listener.shareClick(v);
                }
                break;
            default:
                break;
        }
    }
}
