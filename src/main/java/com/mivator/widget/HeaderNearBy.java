/*
 * Header bar that inflates header_nearby_layout into itself and exposes a title, a left text and a
 * clickable left area. Taps on the left area go to an optional IHeaderListener. Every constructor
 * runs init, so the child views exist before any setter is called.
 */
package com.mivator.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.main.R;

public class HeaderNearBy extends RelativeLayout implements View.OnClickListener{
	private View mViewLeft;
	private TextView mTxtLeft;
	private TextView mTxtTitle;
	private ImageView imgLeft;
	private IHeaderListener mListener;

	public HeaderNearBy(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public HeaderNearBy(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public HeaderNearBy(Context context) {
		super(context);
		init();
	}

	private void init() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.header_nearby_layout, this, true);
		mTxtTitle = (TextView) findViewById(R.id.title_text_id);
		mTxtLeft = (TextView) findViewById(R.id.txt_left);
		mViewLeft = (View) findViewById(R.id.left_layout_id);
		mViewLeft.setOnClickListener(this);
		imgLeft = (ImageView) findViewById(R.id.img_left);
	}
	
	public void setTitle(String strTitle){
		mTxtTitle.setText(strTitle);
	}
	
	public void setLeftTitle(String strTitleLeft){
		mTxtLeft.setText(strTitleLeft);
	}

	/**
	 * Only TYPE_NORMAL has an effect, swapping the left text for the left image; any other value
	 * leaves both views unchanged.
	 */
	public static final int TYPE_NORMAL = 1;
	public void updateType(int mType){
		switch (mType) {
		case TYPE_NORMAL:
			mTxtLeft.setVisibility(View.GONE);
			imgLeft.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Only the left area is registered with this listener, and the check keeps other views
		// from triggering the callback.
		if(v == mViewLeft){
			if(mListener != null){
				mListener.onBtnLeftClick();
			}
		}
	}

	/**
	 * An abstract class with an empty default, so callers override only the callback they need; if
	 * no listener is set, taps are ignored.
	 */
	public static abstract class IHeaderListener{
		public void onBtnLeftClick(){}
	}

	public void setHeaderListener(IHeaderListener mListener){
		this.mListener = mListener;
	}
}
