/*
 * Custom RelativeLayout that inflates a data-bound ranking row into itself and lets callers push a
 * user and its position into that row. The one- and two-argument constructors chain into the
 * three-argument one, so init runs once per instance and the binding is inflated once.
 */
package com.mivator.ranking.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.mivator.login.model.entity.User;
import com.mivator.main.R;
import com.mivator.main.databinding.RankingItemBinding;

public class CommonRankingItem extends RelativeLayout{
    private RankingItemBinding binding;

    public CommonRankingItem(Context context) {
        this(context,null);
    }

    public CommonRankingItem(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CommonRankingItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot is true, so the inflated layout becomes a child of this view rather than a
        // separate view the caller must add.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.common_ranking_item, this, true);
    }

    public void bind(User model,int position){
        // A null user is ignored and the row keeps whatever it showed before;
        // executePendingBindings applies the user and position at once instead of on the next
        // frame.
        if (model!=null){
            binding.setUser(model);
            binding.setPosition(position);
            binding.executePendingBindings();
        }
    }
}
