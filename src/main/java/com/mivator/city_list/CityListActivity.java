/*
 * Lets the user pick a city. The list shown comes from CityDataManager.getCityList, and a server
 * fetch started in handleIntent stores newer cities through updateCities. A tap sets the current
 * city, stamps the switch time and closes the screen.
 */
package com.mivator.city_list;

import android.support.v7.widget.LinearLayoutManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;

import com.mivator.activity.BaseActivity;
import rx.subscriptions.CompositeSubscription;
import com.mivator.city_list.entity.CityEntity;
import com.mivator.city_list.response.CityListResponse;
import com.mivator.main.R;
import com.mivator.widget.base.HeaderTitleLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.listener.DebouncedClickListener;

public class CityListActivity extends BaseActivity implements View.OnClickListener, CityListMarker {

    private HeaderTitleLayout titleLayout;
    private CityAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private int screenWidth;
    private List<View> extraViews = new ArrayList<>();
    private CompositeSubscription subscriptions = new CompositeSubscription();


    @Override
    protected void handleIntent(Intent intent) {
        // Kept in subscriptions so onDestroy can cancel the request.
        Subscription disposableRequest = CityListApi.fetchCityList(cityListCallback)
                .subscribe();
        subscriptions.add(disposableRequest);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.layout_city_list);
        recyclerView = (RecyclerView) findViewById(R.id.city_list);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        setupAdapter();
    }

    /**
     * Builds the adapter over the manager's copy of the list, with the current city first. The
     * list fetched later changes the manager, not this copy, so it shows only when the adapter is
     * next built.
     */
    private void setupAdapter() {
        List<CityEntity> cities = CityDataManager.getInstance().getCityList();
        adapter = new CityAdapter(this, cities, this, layoutManager);
        // Set before setAdapter so every view holder, which copies the listener when created, gets
        // this activity.
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        titleLayout = (HeaderTitleLayout) findViewById(R.id.title);
        titleLayout.setLeftImageViewResource(R.drawable.city_close);
        titleLayout.setLeftImageViewListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                finish();
            }
        });
    }

    public HttpCallback<CityListResponse> cityListCallback = new HttpCallback<CityListResponse>() {
        @Override
        public void onFailure(int code, String errorMessage) {
        }

        @Override
        public void onSuccess(CityListResponse response) {
            // Unsuccessful replies are ignored; updateCities also ignores a null or empty list.
            if (response.success) {
                CityDataManager.getInstance().updateCities(response.cities);
            }
        }
    };

    @Override
    public void onClick(View v) {
        // A view not bound to a position yields NO_POSITION, and position 0 is the current city;
        // both make getCity return null, which setCurrentCity ignores.
        int pos = recyclerView.getChildAdapterPosition(v);
        CityEntity city = adapter.getCity(pos);
        CityDataManager.getInstance().setCurrentCity(city);
        // Runs even when the city did not change.
        CityDataManager.getInstance().refreshCities();
        v.setSelected(true);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

}
