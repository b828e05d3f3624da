package com.common.recycleradapter;

import android.support.v7.widget.RecyclerView;

/**
 * 多类型item的基本ViewHolder
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
  /**
   * Passes a null item view to the RecyclerView.ViewHolder constructor.
   */
  protected BaseViewHolder() {
    super(null);
  }
}
