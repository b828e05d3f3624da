/*
 * Shows the nearby screen. initLayout binds the layout and builds the view model and presenter.
 * handleIntent hands both to the binding, prepares the request and the status fragment, and asks
 * for the position. onLocationReady then puts the fragment into the frame. handleIntent uses the
 * binding that initLayout sets, so initLayout must run first.
 */
package com.mivator.main_nearby;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;

import com.mivator.activity.BaseActivity;
import com.common.utils.SessionManager;
import com.mivator.main.R;
import com.mivator.main.databinding.ActivityHomeNearbyBinding;
import com.mivator.main_nearby.fragment.NearbyStatusFragment;
import com.mivator.main_nearby.presenter.HomeNearbyPresenter;
import com.mivator.main_nearby.reqparam.ReqNearbyUser;
import com.mivator.main_nearby.viewmodel.HomeNearbyViewModel;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class HomeNearbyActivity extends BaseActivity implements HomeNearbyPresenter.Callback {
    private HomeNearbyViewModel nearbyPresenter;
    private HomeNearbyPresenter nearbyListPresenter;

    private ReqNearbyUser nearbyRequest;
    private Fragment statusFragment;

    private ActivityHomeNearbyBinding binding;
    @Override
    protected void handleIntent(Intent intent) {
        binding.setViewModel(nearbyPresenter);
        binding.setPresenter(nearbyListPresenter);

        nearbyRequest =new ReqNearbyUser();
        statusFragment = new NearbyStatusFragment();

        // The position may be answered at once: the posts' fragment exists before it is asked for.
        SessionManager.getInstance().requestLocation(null);

    }

    @Override
    protected void initLayout() {
         binding= DataBindingUtil.setContentView(this, R.layout.activity_home_nearby);
        nearbyPresenter =new HomeNearbyViewModel();
        // The presenter receives the view model and this activity as its Callback.
        nearbyListPresenter =new HomeNearbyPresenter(nearbyPresenter,this);

    }

    @Override
    public void onLocationFailed() {

    }

    @Override
    public void onLocationReady() {
        // Replacing rather than adding keeps a single status fragment in the frame if the position
        // is reported more than once.
        getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, statusFragment).commit();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The middle title is the Chinese word for "Nearby".
        binding.titleBar.setMiddleText("附近");
    }
}
