/*
 * Holds the selection state for a live status screen, with tabIndex starting at 1 and statusIndex
 * at 0, plus a business and the logged-in user.
 */
package com.mivator.live.viewmodel;

import android.databinding.ObservableInt;

import com.mivator.live.entity.DianpingNearbyBiz;
import com.mivator.login.model.entity.User;
import com.mivator.login.repository.LoginRepository;

public class LiveStatusViewModel {

    public ObservableInt tabIndex = new ObservableInt(1);
    public ObservableInt statusIndex = new ObservableInt(0);
    public DianpingNearbyBiz nearbyBiz = new DianpingNearbyBiz();
    /**
     * Read once when the view model is built, so a later login change does not show up here.
     */
    public User currentUser = LoginRepository.getInstance().getUser();

    public LiveStatusViewModel() {
    }
}
