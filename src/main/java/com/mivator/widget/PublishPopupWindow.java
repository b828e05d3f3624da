/*
 * A full-width popup that shows the publish layout in a popup window. Its three action buttons
 * pass clicks to the caller's listener. It closes itself when the finish view is clicked, or when
 * a touch is released above the touchable area. The constructor has to inflate and wire the views
 * before it applies the window style, because the style step uses popupView.
 */
package com.mivator.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.mivator.main.R;

public class PublishPopupWindow extends PopupWindow implements View.OnTouchListener, View.OnClickListener {

	private Context mContext;
	private View.OnClickListener mOnClickListener;
	private View btTakePic, btPickPic, btPublishDynamic, btDismiss;
	private View popupView;

	public PublishPopupWindow(Context context, View.OnClickListener OnClickListener) {
		super(context);
		mContext = context;
		mOnClickListener = OnClickListener;
		// init must run first: initPopupWindowStyle sets popupView as content and attaches the
		// touch listener to it, so the reverse order would hand it null.
		init();
		initPopupWindowStyle();
	}

	private void init() {
		popupView = LayoutInflater.from(mContext).inflate(R.layout.layout_publish_dialog, null);
		btTakePic = popupView.findViewById(R.id.bt_take_pic);
		btPickPic = popupView.findViewById(R.id.bt_pick_pic);
		btPublishDynamic = popupView.findViewById(R.id.bt_publish_dynamic);
		btDismiss = popupView.findViewById(R.id.finish_layout);
		btTakePic.setOnClickListener(mOnClickListener);
		btPickPic.setOnClickListener(mOnClickListener);
		btPublishDynamic.setOnClickListener(mOnClickListener);
		btDismiss.setOnClickListener(this);
	}

	private void initPopupWindowStyle() {
		setContentView(popupView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setAnimationStyle(R.style.AnimBottomFade);
		// The colour is ARGB: black RGB with an alpha below full, so the backdrop is translucent
		// black.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		setBackgroundDrawable(dw);
		popupView.setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only an ACTION_UP whose Y, relative to popupView, is above the top of touchable_layout
		// dismisses. For example, with a top of 400, a release at y 150 closes the popup and one
		// at y 500 does not.
		int height = popupView.findViewById(R.id.touchable_layout).getTop();
		int touchPointY = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (touchPointY < height) {
				dismiss();
			}
		}
		// Returning true consumes every touch on popupView, whether or not it dismissed.
		return true;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.finish_layout) {
			dismiss();
		}
	}

}
