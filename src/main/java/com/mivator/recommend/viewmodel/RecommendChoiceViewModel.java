package com.mivator.recommend.viewmodel;

import com.mivator.home.rsp.entity.RecommendChoiceEntity;

import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

/**
 * The recommend headline list and its row layout.
 */
public class RecommendChoiceViewModel {
    public RecommendChoiceEntity items = new RecommendChoiceEntity();
    /**
     * itemView is null until set. items starts as a new, empty entity.
     */
    public ItemBinding itemView;
}
