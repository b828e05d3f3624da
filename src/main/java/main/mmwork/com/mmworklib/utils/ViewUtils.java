package main.mmwork.com.mmworklib.utils;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {

    /**
     * Sets the view's margins in pixels; its layout params must be margin params.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // Throws ClassCastException for other params, and NullPointerException before the view has
        // any params.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        // Setting the params again requests a layout, so the new margins take effect.
        view.setLayoutParams(params);
    }
}
