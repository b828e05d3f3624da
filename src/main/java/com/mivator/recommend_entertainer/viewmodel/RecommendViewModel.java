/*
 * Holds the observable state that the recommendation layout binds to. The entity list refreshes
 * the list view when it changes, and the ItemBinding renders each entry with
 * item_recommend_entertainer under the entertainer variable.
 */
package com.mivator.recommend_entertainer.viewmodel;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;

import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.recommend_entertainer.entity.RecommendEntertainerInfoEntity;

import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class RecommendViewModel {

    /**
     * The field is static, so every instance shares this one flag.
     */
    public static ObservableBoolean allChecked = new ObservableBoolean(false);


    public ObservableArrayList<RecommendEntertainerInfoEntity> entities = new ObservableArrayList<>();

    public final ItemBinding itemBinding = ItemBinding.of(BR.entertainer,
            R.layout.item_recommend_entertainer);

    public RecommendViewModel() {
        super();
    }
}
