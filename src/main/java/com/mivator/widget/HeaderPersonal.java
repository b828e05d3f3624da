/*
 * Header bar that inflates header_actionbar into itself, routes taps on the left and settings
 * images to a BtnClickListener, and shows a refresh state as a text plus an icon. init wires the
 * views and starts in the PULL_DOWN_REFRESH state. setLoadingRefreshStatus then switches among
 * three byte state codes.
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

/**
 * 个人中心
 */
public class HeaderPersonal extends RelativeLayout implements View.OnClickListener {

	private BtnClickListener mListener;
	
	private ImageView imgLeft;
	
	private ImageView imgSetting;
	
	private TextView mLoaddingTitle;
	private ImageView mLoadingIcon;

	public HeaderPersonal(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public HeaderPersonal(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public HeaderPersonal(Context context) {
		super(context);
		init();
	}

	private void init() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.header_actionbar, this, true);
		
		imgLeft = (ImageView) findViewById(R.id.img_left);
		imgSetting = (ImageView) findViewById(R.id.img_setting);
		mLoaddingTitle = (TextView) findViewById(R.id.loading_title);
        mLoadingIcon = (ImageView) findViewById(R.id.loading_icon);
		
        imgLeft.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        
        // Setting the initial state here means the loading row shows the pull-down text and icon
        // from the moment the view is created.
        setLoadingRefreshStatus(PULL_DOWN_REFRESH);
	}
	public void onClick(View v) {
		// If no listener is set, taps on either image are ignored.
		if(mListener != null){
			if(v == imgLeft){
				mListener.btnLeft();
			}else if(v == imgSetting){
				mListener.btnRight();
			}
		}
	}

	public void setBtnListener(BtnClickListener listener){
		this.mListener = listener;
	}

	public interface BtnClickListener{
		void btnLeft();
		void btnRight();
	}

	/**
	 * These are the state codes that setLoadingRefreshStatus accepts; any other value leaves the
	 * text and icon as they were.
	 */
	public static final byte PULL_TO_LOADING = 0;
	public static final byte PULL_DOWN_REFRESH = 1;
	public static final byte PULL_REFRESH = 2;

    /**
     * 刷新状态
     * @param mRefreshStatus
     */
    public void setLoadingRefreshStatus(byte mRefreshStatus) {
        switch (mRefreshStatus) {
            case PULL_TO_LOADING:
                mLoaddingTitle.setText(getContext().getString(R.string.pull_to_loading));
                // The loading state shows text only, with the icon cleared.
                mLoadingIcon.setImageDrawable(null);
                break;
            case PULL_DOWN_REFRESH:
                mLoaddingTitle.setText(getContext().getString(R.string.pull_down_refresh));
                // The two pull states differ only in their string and arrow drawable, pull_down
                // here and pullup for PULL_REFRESH.
                mLoadingIcon.setImageResource(R.drawable.pull_down);
                break;
            case PULL_REFRESH:
                mLoaddingTitle.setText(getContext().getString(R.string.pull_refresh));
                mLoadingIcon.setImageResource(R.drawable.pullup);
                break;
        }
    }
}
