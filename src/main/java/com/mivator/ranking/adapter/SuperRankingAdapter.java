/*
 * Holds a list of ranked users for a RecyclerView and binds each one into a data-bound row, with
 * header and footer handling taken from XBaseRecyclerAdapter. Callers fill the public users list
 * through setUsers, or append to it directly, and then notify the adapter themselves. Each row's
 * follow button does one of two things. If nobody is logged in, it starts the login flow. If the
 * row's user is not yet followed, it follows them and then fades the button out. The rankingType
 * given at construction goes into every row's binding, so one layout serves more than one ranking.
 */
package com.mivator.ranking.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivator.adapter.XBaseRecyclerAdapter;
import com.mivator.attention.AttentionHelper;
import com.mivator.login.activity.LoginFlow;
import com.mivator.login.helper.LoginHelper;
import com.mivator.login.model.entity.User;
import com.mivator.main.R;
import com.mivator.main.databinding.SuperRankingItemBinding;

import java.util.ArrayList;
import java.util.List;

import main.mmwork.com.mmworklib.listener.DebouncedClickListener;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class SuperRankingAdapter extends XBaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * Ranking kind passed into each row's binding; the fragments below construct this adapter with
     * 1 or 2.
     */
    private int rankingType;
    /**
     * Public so the fragments can pass this same list to addItems when appending pages;
     * getAdapterItemCount and onBindViewHolder read it directly.
     */
    public List<User> users = new ArrayList();

    public SuperRankingAdapter(int rankingType) {
        this.rankingType = rankingType;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View v, int viewType) {
        // -3 is the header view type
        if (viewType == -3) {
            // The header holder wraps the inherited headerView field rather than the view handed
            // in.
            return new HeaderViewHolder(headerView);
        } else {
            return new HeaderViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        // Non-item positions are bound as the header, and bindHeader takes no action.
        if (!isItem) {
            ((HeaderViewHolder) holder).bindHeader(((HeaderViewHolder) holder).itemView);
        } else {
            // The bounds check keeps a position past the end from reaching users.get; with 20
            // users held, only positions 0 to 19 are bound.
            if (users != null && position < users.size()) {
                // Only holders made by onCreateViewHolder get row data; any other holder at an
                // item position is left as it is.
                if (holder instanceof SuperRichViewHolder) {
                    ((SuperRichViewHolder) holder).bind(users.get(position), position);
                }
            }
        }
    }

    /**
     * Replaces the rows in place, keeping the same list object the fragments append to. It does
     * not notify the RecyclerView, so callers call notifyDataSetChanged afterwards; a null list
     * throws from addAll.
     */
    public void setUsers(List<User> list) {
        users.clear();
        users.addAll(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Every holder inflates super_ranking_item whatever viewType or isItem is; attachToRoot is
        // false, so the RecyclerView adds the view itself.
        SuperRankingItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.super_ranking_item,
                parent,
                false);
        return new SuperRichViewHolder(binding);
    }

    @Override
    public int getAdapterItemCount() {
        // Counts only the ranked users, not the header or footer views.
        return users != null ? users.size() : 0;
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

        public void bindHeader(View headerView) {

        }
    }

    public class SuperRichViewHolder extends RecyclerView.ViewHolder {

        private SuperRankingItemBinding binding;

        public SuperRichViewHolder(SuperRankingItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Sets the click handler and the binding variables for one row; a null item leaves
         * whatever the reused view last showed.
         */
        public void bind(final User item, int position) {

            if (item != null) {

                binding.followButton.setOnClickListener(new DebouncedClickListener() {

                    @Override
                    public void onSafeClick(View v) {
                        LoginHelper.getInstance();
                        // A logged-out tap opens the login flow instead of following; the
                        // callbacks take no action, so after logging in the user has to tap again.
                        if (LoginHelper.isNotLoggedIn()) {
                            // The cast requires the button's context to be an Activity, otherwise
                            // it throws ClassCastException.
                            LoginFlow.with((Activity) v.getContext()).start(new LoginFlow.LoginCallback() {

                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onFailure(int type) {

                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        } else {
                            // A tap follows only when the row has a non-empty user id and
                            // isFollower is exactly 0; in any other case it does nothing.
                            if (!TextUtils.isEmpty(item.getUserid()) && item.isFollower == 0) {
                                // A fresh User carrying only the id is sent to
                                // AttentionHelper.follow, and that object's isFollower, not the
                                // row item's, decides which button image is shown.
                                User user = new User();
                                user.setUserid(item.getUserid());
                                AttentionHelper.follow(user);
                                if (user.isFollower == 1) {
                                    binding.followButton.setBackgroundResource(R.drawable.already_follow);
                                } else {
                                    binding.followButton.setBackgroundResource(R.drawable.follow);
                                }

                                // fade the follow button out after a short delay
                                ThreadUtils.postToMainDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Runs on the main thread 300 ms after the tap and fades
                                        // alpha from 1 to 0 over 500 ms, so the button disappears
                                        // about 800 ms after the tap.
                                        PropertyValuesHolder viewAlpha = PropertyValuesHolder.ofFloat("alpha", 1, 0);
                                        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(binding.followButton, viewAlpha);
                                        anim.setDuration(500);
                                        anim.addListener(new Animator.AnimatorListener() {

                                            @Override
                                            public void onAnimationStart(Animator animation) {

                                            }

                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                // The button is taken out of layout and its alpha
                                                // put back to 1, so if this view is reused and the
                                                // button shown again, it is not left transparent.
                                                binding.followButton.setVisibility(View.GONE);
                                                binding.followButton.setAlpha(1);
                                            }

                                            @Override
                                            public void onAnimationCancel(Animator animation) {

                                            }

                                            @Override
                                            public void onAnimationRepeat(Animator animation) {

                                            }
                                        });
                                        anim.start();
                                    }
                                }, 300);
                            }
                        }

                    }


                });
                // The data-binding variables are set first, and then executePendingBindings() is called to apply them.
                binding.setUser(item);
                binding.setPosition(position);
                // The same rankingType reaches every row, so the layout can tell the two rankings
                // apart.
                binding.setRankingType(rankingType);
                binding.executePendingBindings();
            }
        }
    }
}
