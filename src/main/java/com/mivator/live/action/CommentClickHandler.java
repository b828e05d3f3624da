/*
 * Click handlers for the header of the business-picking screen; both assume the clicked view lives
 * in AddCommentActivity. One opens the nearby-business search for a result. The other clears every
 * selection in the shared view model and restores the header's no-selection state. Then, depending
 * on the activity's start type, it either returns a placeholder business as the result or jumps to
 * the timeline detail screen.
 */
package com.mivator.live.action;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mivator.live.activity.AddCommentActivity;
import com.mivator.live.activity.SearchNearbyBizActivity;
import com.mivator.live.activity.XyLiveActivity;
import com.mivator.live.entity.DianpingNearbyBiz;
import com.mivator.live.viewmodel.LiveCommentViewModel;
import com.mivator.live.weiget.CommentHeaderView;
import com.mivator.main.R;
import com.mivator.main.databinding.AddCommentHeaderBinding;
import com.mivator.sendnews.SendNewsActivity;
import com.mivator.timelinedetail.activity.TimelineDetailActivity;

import main.mmwork.com.mmworklib.listener.DebouncedClickListener;

public class CommentClickHandler {
    private final LiveCommentViewModel viewModel;
    private final AddCommentHeaderBinding binding;

    public CommentClickHandler(AddCommentHeaderBinding binding, LiveCommentViewModel viewModel) {
        this.binding = binding;
        this.viewModel = viewModel;
    }

    /**
     * Starts the search screen with request code 911, so its result arrives in
     * AddCommentActivity's onActivityResult rather than here.
     */
    public View.OnClickListener searchBizClick = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            Intent intent = new Intent((AddCommentActivity) v.getContext(), SearchNearbyBizActivity.class);
            ((AddCommentActivity) v.getContext()).startActivityForResult(intent, 911);
        }
    };

    public View.OnClickListener noCommentClick = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            // When the list has items, each one is deselected and the header's select icon is
            // shown with its text enabled. This is the reverse of what
            // CommentListPresenter.updateHeader does.
            if (viewModel != null && viewModel.comments != null && viewModel.comments.size() > 0) {
                for (int i = 0; i < viewModel.comments.size(); i++) {
                    viewModel.comments.get(i).isSelected.set(false);
                }
                CommentHeaderView commentHeaderView = ((AddCommentActivity) v.getContext()).getHeaderView();
                commentHeaderView.getHeaderSelectIv().setVisibility(View.VISIBLE);
                commentHeaderView.getHeaderTv().setEnabled(true);
            }
            AddCommentActivity addCommentActivity = (AddCommentActivity) v.getContext();
            Intent intent = null;
            // For start type 0 or 1, the Intent only carries result data and is never started.
            // Start type 2 opens the timeline detail directly and returns early. Any other value
            // leaves intent null, so the activity stays open after the deselection above.
            if (addCommentActivity.getStartType() == 0) {
                //打开直播
                intent = new Intent(addCommentActivity, XyLiveActivity.class);
            } else if (addCommentActivity.getStartType() == 1) {
                //打开发布动态
                intent = new Intent(addCommentActivity, SendNewsActivity.class);
            } else if (addCommentActivity.getStartType() == 2) {
                intent = new Intent(addCommentActivity, TimelineDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle bundle = new Bundle();
                bundle.putInt("key_comment", 2);
                intent.putExtras(bundle);
                addCommentActivity.startActivity(intent);
                addCommentActivity.finish();
                return;
            }
            if (null != intent) {
                intent.putExtra("addCommentType", 2);
                Bundle mBundle = new Bundle();
                // The result holds a placeholder business with id 0 and the no_add_comment string
                // as its name, plus addCommentType 2. It is set with result code 910 just before
                // finishing.
                DianpingNearbyBiz dianpingNearbyBiz = new DianpingNearbyBiz();
                dianpingNearbyBiz.id = 0;
                dianpingNearbyBiz.name = v.getContext().getResources().getString(R.string.no_add_comment);
                mBundle.putParcelable("dianpingNearbyBiz", dianpingNearbyBiz);
                intent.putExtras(mBundle);
                addCommentActivity.setResult(910, intent);
                addCommentActivity.finish();
            }
        }
    };

}
