/*
 * Hides, shows, toggles and queries the soft keyboard through InputMethodManager, taken from
 * ServiceManager or, in showKeyboard, from the view's own context. Hiding works by window token,
 * so the hide methods act only when some view has focus and is attached to a window, and otherwise
 * return quietly. hideKeyboardIfActive casts its Context to Activity, so callers must pass an
 * Activity.
 */
package com.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.mivator.utils.ServiceManager;

/**
 * 软键盘相关工具类
 */
public class KeyboardUtils {
	/**
	 * 隐藏键盘
	 */
	public static void hideKeyboard(final Activity activity ) {
		if (activity == null)
			return;

		InputMethodManager inputMethodManager = ServiceManager.getInputMethodManager( activity );
		// getCurrentFocus is null when no view holds focus, and the token is null for a view not
		// attached to a window; either way there is nothing to hide.
		if (activity.getCurrentFocus() != null
	            && activity.getCurrentFocus().getWindowToken() != null) {
	        inputMethodManager.hideSoftInputFromWindow(
	        		activity.getCurrentFocus()
	                    .getWindowToken(), 0);
	    }
	}

	/**
	 * 显示键盘
	 */
	public static void showKeyboard(final EditText editText) {
		if (editText == null)
			return;
		// Focus is requested first so that showSoftInput is asked for the view that now holds
		// input focus.
		editText.requestFocus();
		InputMethodManager imm = (InputMethodManager) editText.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, 0);
	}
	
	/**
	 * 键盘是否处于显示状态
	 */
	public static boolean isKeyboardActive(Context context) {
		return ServiceManager.getInputMethodManager( context ).isActive();
	}
	
	/**
	 * 切换键盘的显示/隐藏状态
	 */
	public static void toggleKeyboard(Context context) {
		// Shows the keyboard if hidden and hides it if shown; HIDE_NOT_ALWAYS applies to the
		// hiding case.
		ServiceManager.getInputMethodManager( context ).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	/**
 	 * 隐藏键盘(前提假设键盘显示)
 	 */
 	public static void hideKeyboardIfActive(Context context) {
 		if ( context != null && isKeyboardActive( context ) ) {
 			InputMethodManager inputMethodManager = ServiceManager.getInputMethodManager( context );
 			// The context must be an Activity here, or this cast throws ClassCastException.
 			View focus = ((Activity) context).getCurrentFocus();
 	 			
 	 		if ( inputMethodManager != null && focus != null && focus.getWindowToken() != null ) {
 	 			inputMethodManager.hideSoftInputFromWindow(
 	 					((Activity) context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
 	 		}
 		}
 	 }
}
