/*
 * Shows a list of nearby status posts through data binding, and fills it once from the device's
 * last known location. The model is created in onCreate and then shared by the binding and the
 * presenter, which are built in onCreateView. When the lazy-loading base class calls lazyLoad, a
 * request built from that location starts a network load into the model's status list. The
 * presenter receives the results and keeps the subscription, so onDestroy can clear it.
 */
package com.mivator.main_nearby.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.base.fragment.LazyFragment;
import com.common.utils.ProgressDialogHelper;
import com.mivator.main.databinding.NearbyStatusBinding;
import com.mivator.main_nearby.NearbyUserManager;
import com.mivator.main_nearby.location.LocationInfo;
import com.mivator.main_nearby.location.provider.LocationProvider;
import com.mivator.main_nearby.model.NearbyStatusModel;
import com.mivator.main_nearby.presenter.NearbyStatusPresenter;
import com.mivator.main_nearby.reqparam.ReqNearbyStatus;

import rx.Subscription;


public class NearbyStatusFragment extends LazyFragment {

    private NearbyStatusBinding binding;
    private NearbyStatusModel statusModel;
    private NearbyStatusPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = NearbyStatusBinding.inflate(inflater, container, false);
        // The presenter gets the same model and binding that the layout is bound to, so what it
        // writes into the model shows in the view.
        presenter = new NearbyStatusPresenter(statusModel, binding);
        binding.setModel(statusModel);
        binding.setPresenter(presenter);
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The model is created here because onCreateView runs after onCreate and hands this same
        // instance to both the presenter and the binding.
        statusModel = new NearbyStatusModel();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        loadNearbyStatus();
    }

    /**
     * 加载附近动态数据
     */
    private void loadNearbyStatus() {
        // A request is built only when a last known location exists; otherwise no load starts and
        // only the progress dialog is shown.
        LocationInfo locationInfo = LocationProvider.getLastLocation();
        if (locationInfo != null) {
            ReqNearbyStatus reqNearbyStatus = new ReqNearbyStatus();
            reqNearbyStatus.lat = locationInfo.latitude;
            reqNearbyStatus.lon = locationInfo.longitude;
            // subscribe() starts the load at once; results go into statusModel.statusList and are
            // reported through presenter.statusCallback.
            Subscription networkCall =
                    NearbyUserManager.getInstance().loadNearbyStatus(statusModel.statusList, reqNearbyStatus, true, presenter.statusCallback).subscribe();
            // The subscription is kept in the presenter so onDestroy can clear it.
            presenter.subscriptions.add(networkCall);
            ProgressDialogHelper.getInstance(getActivity()).show(presenter.progressCallback);
        } else {
            ProgressDialogHelper.getInstance(getActivity()).show(presenter.progressCallback);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the subscriptions collected in loadNearbyStatus once the fragment is destroyed.
        presenter.subscriptions.clear();
    }
}
