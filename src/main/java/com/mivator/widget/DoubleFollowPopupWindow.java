/*
 * Shows a full-screen popup with a search box that filters the given contact list by pinyin as the
 * user types. Each edit is trimmed, converted by getPinYin to a lowercase pinyin string, and
 * matched as a substring against each contact's pinyinname. The matches go to
 * EachOtherSearchAdapter and every group is expanded. Group clicks are consumed, touching the list
 * hides the keyboard, and tapping the bt_search view closes the popup.
 */
package com.mivator.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivator.adapter.EachOtherSearchAdapter;
import com.mivator.main.R;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.ui.util.HanziToPinyin;
import com.mivator.ui.util.HanziToPinyin.Token;

import java.util.ArrayList;
import java.util.List;

public class DoubleFollowPopupWindow implements View.OnClickListener,ExpandableListView.OnGroupClickListener {
    private EachOtherSearchAdapter mAdapter;
    private PopupWindow mPw;
    private Activity mContext;
    private EditText mEditText;
    private TextView btCancel;
    private ExpandableListView searchResult;
	/**
	 * The full list is searched on every edit. It is held by reference, so later changes by the
	 * caller show up in the next search.
	 */
	private List<StarContactModel> lst;
    
    public DoubleFollowPopupWindow(Activity activity,List<StarContactModel> lst){
        this.mContext = activity;
        this.lst = lst;
        LayoutInflater mInflater = LayoutInflater.from(activity);
        View popWindowView =  mInflater.inflate(R.layout.popup_window_double_follow_layout, null);
        initPopupWindow(popWindowView);
        initViews(popWindowView);
        
    }
    
    
    private void initPopupWindow(View popWindowView){
    	DisplayMetrics dm = new DisplayMetrics();
		mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
		//设置弹窗的高宽全屏  
		mPw = new PopupWindow(popWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);  
        // Focusable lets the EditText receive keyboard input inside the popup; the transparent
        // background lets an outside touch close it.
        mPw.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        mPw.setBackgroundDrawable(dw);
        mPw.update();
    }
    
    private void initViews(View popupView) {
    	mEditText = (EditText) popupView.findViewById(R.id.et_double_follow_id);
    	// The bt_search view is kept as btCancel; onClick dismisses the popup when it is tapped.
    	btCancel = (TextView) popupView.findViewById(R.id.bt_search);
    	searchResult = (ExpandableListView) popupView.findViewById(R.id.lv_double_follow_id);
		mEditText.addTextChangedListener(watcher);
		btCancel.setOnClickListener(this);
		mAdapter = new EachOtherSearchAdapter(mContext);
		searchResult.setAdapter(mAdapter);
		searchResult.setOnGroupClickListener(this);
		searchResult.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The keyboard is hidden on the first touch of a gesture; returning false leaves
				// scrolling and child clicks to the list.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					forceCloseSoftInputKeyboard(searchResult);
				}
				return false;
			}
		});
	}
    
    private void forceCloseSoftInputKeyboard(ExpandableListView searchResult) {
		InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(searchResult
				.getWindowToken(), 0);
	}
    
    public void show(View RelateView,int xOff,int yOff) {
        if (mPw != null) {
            if (!mPw.isShowing()) {
            	mPw.showAsDropDown(RelateView, xOff, yOff);
            }
        }
    }

    public boolean dismiss() {
        try {
            if (mPw != null) {
                if (mPw.isShowing()) {
                    mPw.dismiss();
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    public boolean isShowing() {
        if (mPw != null) {
            return mPw.isShowing();
        }
        return false;
    }

    private TextWatcher watcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			// This runs after every edit with the whole text, so each keystroke rebuilds the
			// result list from lst rather than narrowing the previous result.
			String inputStr = s.toString().trim();
			inputStr = getPinYin(inputStr);
			List<StarContactModel> tempList = new ArrayList<StarContactModel>();
			// Empty or whitespace-only input yields an empty list, which clears the results rather
			// than showing every contact.
			if (!TextUtils.isEmpty(inputStr)) {
				for (int i = 0;  i < lst.size(); i++) {
					StarContactModel item =lst.get(i);
					// The match is a plain substring test: typing "Li" becomes "li" and matches a
					// contact whose pinyinname is "wangli". Only the input side is lowercased
					// here.
					if (item.pinyinname.contains(inputStr)) {
						tempList.add(item);
					}
				}
			}
			mAdapter.refresh(tempList);
			// Every group is expanded after the refresh, because group clicks are consumed and
			// could not open them.
			expandAll();
		}
	};
	
	/**
	 * Each token of type PINYIN contributes its target and every other token its source; a null or
	 * empty token list gives an empty string.
	 */
	private static String getPinYin(String inputString) {
		ArrayList<Token> tokens = HanziToPinyin.getInstance().get(inputString);
		StringBuilder sb = new StringBuilder();
		if (tokens != null && tokens.size() > 0) {
			for (Token token : tokens) {
				if (Token.PINYIN == token.type) {
					sb.append(token.target);
				} else {
					sb.append(token.source);
				}
			}
		}
		return sb.toString().toLowerCase();
	}
	private void expandAll() {
		int c = mAdapter.getGroupCount();
		for (int i = 0; i < c; i++) {
			searchResult.expandGroup(i);
		}
	}
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.bt_search) {
			dismiss();
		}
	}
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		// Returning true consumes the click, so groups stay in the expanded state that expandAll
		// set.
		return true;
	}
}
