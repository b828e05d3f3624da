/*
 * Fills a RecyclerView with AudienceEntity rows for the reward-rank dialog and handles each row's
 * follow button. The base adapter calls getViewHolder, onCreateViewHolder and onBindViewHolder,
 * which pass the work on to the public createViewHolder and bindViewHolder methods. Holders built
 * from a plain View carry no binding and are skipped during binding, while holders inflated from
 * item_audience_reward are bound to the entry at their position. A follow click first sends a
 * logged-out user through LoginFlow and reloads the dialog on success; otherwise it follows the
 * entry only when it is not yet followed.
 */
package com.mivator.live_comment.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivator.adapter.XBaseRecyclerAdapter;
import com.mivator.attention.AttentionHelper;
import com.mivator.live.entity.AudienceEntity;
import com.mivator.live_comment.dialog.YanRewardRankDialog;
import com.mivator.login.activity.LoginFlow;
import com.mivator.login.helper.LoginHelper;
import com.mivator.main.R;
import com.mivator.main.databinding.ItemAudienceRewardBinding;

import java.util.ArrayList;

public class RankAdapter extends XBaseRecyclerAdapter {
    /**
     * Public and read directly by getAdapterItemCount. Whoever changes it must notify the adapter.
     */
    public ArrayList<AudienceEntity> audiences = new ArrayList<>(0);
    private YanRewardRankDialog dialog;
    /**
     * Used only to start LoginFlow when a follow click needs the user to log in.
     */
    private Activity activity;
    public RankAdapter(Activity activity, YanRewardRankDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view, int viewType) {
        return createViewHolder(view, viewType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return createViewHolder(parent, viewType, isItem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        bindViewHolder((RankAdapterViewHolder) holder, position, isItem);
    }

    @Override
    public int getAdapterItemCount() {
        // The count comes straight from the live list, so a change to audiences shows only after
        // the adapter is notified.
        return audiences.size();
    }

    public RankAdapterViewHolder createViewHolder(View v, int viewType) {
        return new RankAdapterViewHolder(v);
    }

    public RankAdapterViewHolder createViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Inflates without attaching to the parent, as RecyclerView requires; the parent only
        // supplies layout parameters.
        ItemAudienceRewardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_audience_reward, parent, false);
        return new RankAdapterViewHolder(binding);
    }

    public void bindViewHolder(final RankAdapterViewHolder holder, final int position, boolean isItem) {
        // Holders made from a plain View have a null binding, and non-item rows are passed with
        // isItem false; both are left untouched here.
        if (isItem && holder.binding != null) {
            holder.binding.setAudience(audiences.get(position));

            holder.binding.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry is looked up at click time with the position captured at bind
                    // time, so it follows whatever sits at that index in the list when the button
                    // is tapped.
                    final AudienceEntity e = audiences.get(position);
                    // A logged-out user only gets the login flow and the follow is not done; after
                    // a successful login the dialog reloads, and failure or cancel do nothing.
                    if (LoginHelper.getInstance().needLogin()) {
                        LoginFlow.LoginCallback callback = new LoginFlow.LoginCallback(){
                            @Override
                            public void onFailure(int flag) {

                            }

                            @Override
                            public void onSuccess() {
                                dialog.reload();
                            }

                            @Override
                            public void onCancel() {

                            }
                        };
                        LoginFlow.with(activity).start(callback);
                    } else if (e != null) {
                        // 非关注状态
                        if (e.isFollower == 0) {
                            AttentionHelper.follow(e);
                        } else if (e.isFollower == 1) {
                            // 已关注
                        } else if (e.isDouble == 1) {
                            // 互相关注
                        }
                    }
                }
            });
        }
    }

    public static class RankAdapterViewHolder extends RecyclerView.ViewHolder {
        /**
         * Null for holders built with the View constructor and set for those built from a binding.
         */
        ItemAudienceRewardBinding binding;

        public RankAdapterViewHolder(View v) {
            super(v);
        }


        public RankAdapterViewHolder(ItemAudienceRewardBinding v) {
            super(v.getRoot());
            binding = v;
        }
    }
}
