/*
 * Holds a room's audience list for a bound list view, alongside a LiveAudienceEntity and an index
 * that the one-argument constructor sets.
 */
package com.mivator.live.viewmodel;

import com.mivator.live.entity.AudienceEntity;
import com.mivator.live.entity.LiveAudienceEntity;
import com.mivator.main.BR;
import com.mivator.main.R;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;
import android.databinding.ObservableArrayList;

public class AudienceListViewModel {

    public LiveAudienceEntity liveAudience = new LiveAudienceEntity();
    /**
     * As an ObservableArrayList, this list passes adds and removes on to the bound adapter, and
     * each element is shown through itemBinding.
     */
    public ObservableArrayList<AudienceEntity> audiences = new ObservableArrayList<>();
    public final ItemBinding itemBinding = ItemBinding.of(BR.audience, R.layout.item_live_audience);
    public int index;

    public AudienceListViewModel(){

    }

    public AudienceListViewModel(int index){
        this.index = index;
    }

}
