/*
 * Builds a comment list header from the add_comment_header layout through data binding, and gives
 * its click handling to a CommentClickHandler that wraps both the binding and the
 * LiveCommentViewModel passed in. The header text and selection image views are cached after
 * inflation so that callers can change them through the getters.
 */
package com.mivator.live.weiget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.live.action.CommentClickHandler;
import com.mivator.live.viewmodel.LiveCommentViewModel;
import com.mivator.main.R;
import com.mivator.main.databinding.AddCommentHeaderBinding;

public class CommentHeaderView extends RelativeLayout {

    private AddCommentHeaderBinding binding;

    /**
     * This view does not use the callback itself; it is only passed on to the click handler built
     * in initViews.
     */
    private final LiveCommentViewModel callback;

    private TextView headerTv;
    private ImageView headerSelectIv;

    public CommentHeaderView(Context context, LiveCommentViewModel callback) {
        super(context);
        this.callback = callback;
        initViews();
    }

    private void initViews() {
        // The attachToRoot argument is true, so the inflated layout becomes a child of this view
        // and no addView call is needed.
        binding = (AddCommentHeaderBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.add_comment_header, this, true);

        headerTv = binding.headerText;
        headerSelectIv = binding.selectImage;

        CommentClickHandler clickHandler = new CommentClickHandler(binding, callback);
        binding.setViewModel(clickHandler);
    }

    public ImageView getHeaderSelectIv(){
        return headerSelectIv;
    }

    public TextView getHeaderTv(){
        return headerTv;
    }
}
