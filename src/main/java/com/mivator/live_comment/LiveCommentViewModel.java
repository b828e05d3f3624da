/*
 * Holds the data for a data-bound comment list: an observable list of comment entities, and an
 * ItemBinding that renders each item with layout_live_comment_item through the liveComment
 * variable.
 */
package com.mivator.live_comment;

import android.databinding.ObservableArrayList;

import com.mivator.live_comment.entity.LiveCommentEntitys;
import com.mivator.main.BR;
import com.mivator.main.R;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class LiveCommentViewModel {
    public final LiveCommentEntitys commentEntities = new LiveCommentEntitys();
    public final ItemBinding itemBinding;

    {
        itemBinding = ItemBinding.of(BR.liveComment, R.layout.layout_live_comment_item);
    }

    public LiveCommentViewModel() {
        commentEntities.list =new ObservableArrayList<>();
    }
}
