/*
 * Holds a Context, the gift widget binding and the audience state view model together, with no
 * behavior beyond keeping these three references.
 */
package com.mivator.live.action;

import android.content.Context;

import com.mivator.live.viewmodel.AudienceStateViewModel;
import com.mivator.main.databinding.LiveGiftWidgetBinding;

public class LiveRoomBinder {
    private Context context;
    private LiveGiftWidgetBinding binding;
    private AudienceStateViewModel model;

    public LiveRoomBinder(Context context, LiveGiftWidgetBinding binding, AudienceStateViewModel model) {
        this.context = context;
        this.binding = binding;
        this.model = model;
    }

}
