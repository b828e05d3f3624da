package com.common.recycleradapter;

import android.support.v7.widget.RecyclerView;

/**
 * 多类型item需继承的adapter
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

}
