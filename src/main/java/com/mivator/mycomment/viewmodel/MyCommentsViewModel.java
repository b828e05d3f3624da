/*
 * Holds the comments entity shown by the screen and an item binding that renders each list element
 * with the comment row layout, bound to the commentEntity variable. The constructor resets both
 * entity lists to new empty ones.
 */
package com.mivator.mycomment.viewmodel;

import android.databinding.ObservableArrayList;

import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.mycomment.entity.MyCommentsEntity;

import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class MyCommentsViewModel {

    public final MyCommentsEntity entity = new MyCommentsEntity();
    public final ItemBinding itemBinding = ItemBinding.of(BR.commentEntity, R.layout.listview_item_commentlist);

    public MyCommentsViewModel() {
        entity.filters = new ObservableArrayList<>();
        entity.list = new ObservableArrayList<>();
    }

}
