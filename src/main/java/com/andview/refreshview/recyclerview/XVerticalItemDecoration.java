/*
 * Declares an ItemDecoration with no overrides, so it keeps the base class defaults.
 */
package com.andview.refreshview.recyclerview;

import android.support.v7.widget.RecyclerView;

public class XVerticalItemDecoration extends RecyclerView.ItemDecoration{
}
