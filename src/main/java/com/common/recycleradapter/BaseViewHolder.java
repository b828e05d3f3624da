package com.common.recycleradapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 多类型item的基本ViewHolder
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
  /**
   * Passes the subclass's item view to the RecyclerView.ViewHolder constructor, which rejects null.
   */
  protected BaseViewHolder(View itemView) {
    super(itemView);
  }
}
