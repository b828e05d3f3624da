/*
 * Wraps the item_experience_header layout as a list header. Its binding receives a
 * ShowHeaderEntity for display state and an ExperienceListHandler as presenter.
 */
package com.mivator.sendnews.experience.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.mivator.main.R;
import com.mivator.main.databinding.ItemExperienceHeaderBinding;
import com.mivator.sendnews.experience.handler.ExperienceListHandler;
import com.mivator.sendnews.experience.entity.ShowHeaderEntity;

public class ExperienceHeaderView extends RelativeLayout{

    private ItemExperienceHeaderBinding binding;

    /**
     * Only a Context constructor exists, so the view is built in code, as ExperienceFragment does,
     * rather than inflated from XML.
     */
    public ExperienceHeaderView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the inflated layout becomes a child of this RelativeLayout.
        binding = (ItemExperienceHeaderBinding) DataBindingUtil.inflate(inflater, R.layout.item_experience_header, this, true);
    }

    public void setEntity(ShowHeaderEntity entity) {
        binding.setHeader(entity);
    }

    public void setListener(ExperienceListHandler listener) {
        binding.setPresenter(listener);
    }
}
