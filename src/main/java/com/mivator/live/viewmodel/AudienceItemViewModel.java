/*
 * Wraps one LiveAudienceEntity for a single list row, together with an item binding and an index.
 */
package com.mivator.live.viewmodel;

import com.mivator.live.entity.LiveAudienceEntity;
import com.mivator.main.BR;
import com.mivator.main.R;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class AudienceItemViewModel {

    public LiveAudienceEntity audience = new LiveAudienceEntity();
    /**
     * Binds each item to the audience variable of item_live_audience.
     */
    public final ItemBinding itemBinding = ItemBinding.of(BR.audience, R.layout.item_live_audience);
    public int index;

    public AudienceItemViewModel(){}

    public AudienceItemViewModel(int index){
        this.index = index;
    }

}
