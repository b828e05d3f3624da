/*
 * Shows one shop from an ExperienceEntity on a Baidu map. A start marker sits at the last known
 * device location and an end marker at the shop, together with an info window that shows the shop
 * name and address and holds a navigation button. Navigation tries the Baidu Map app, then Amap,
 * and otherwise shows a toast and opens Baidu web navigation. The activity forwards its pause,
 * resume and destroy calls to the MapView.
 */
package com.mivator.dianping.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.mivator.activity.BaseActivity;
import com.common.utils.ToastUtil;
import com.mivator.dianping.entity.ExperienceEntity;
import com.mivator.dianping.helper.MapNavigator;
import com.mivator.main.R;
import com.mivator.main_nearby.location.LocationInfo;
import com.mivator.main_nearby.location.provider.LocationProvider;
import com.mivator.widget.base.HeaderTitleLayout;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class MapActivity extends BaseActivity {

    private MapView mapView;
    private BaiduMap baiduMap;
    private Marker startMarker;
    private Marker endMarker;
    private InfoWindow infoWindow;
    private HeaderTitleLayout titleLayout;

    private double longitude;
    private double latitude;
    private String shopName;
    private String shopAddress;

    /**
     * Set only when LocationProvider has a last location; navigation uses it as the start point.
     */
    private LatLng myLocation;

    ExperienceEntity experience;

    /**
     * The entity is passed as a Serializable extra under EXTRA_LOCATION, which initLayout reads
     * back.
     */
    public static Intent newIntent(Context context, ExperienceEntity experience) {

        Intent intent = new Intent(context, MapActivity.class);
        intent.putExtra("EXTRA_LOCATION", experience);
        return intent;
    }

    /**
     * Adds both markers and the info window, then applies two separate map updates: first centring
     * on the shop, then setting zoom level 16.
     */
    private void showMarkers(LatLng end) {

        BitmapDescriptor bdA = BitmapDescriptorFactory
                .fromResource(R.drawable.location_start);
        BitmapDescriptor bdB = BitmapDescriptorFactory
                .fromResource(R.drawable.location_pin);

        MarkerOptions ooA = new MarkerOptions().position(
                myLocation).icon(bdA);
        MarkerOptions ooB = new MarkerOptions().position(end).icon(
                bdB);

        startMarker = (Marker) baiduMap.addOverlay(ooA);
        endMarker = (Marker) baiduMap.addOverlay(ooB);
        View view = createInfoView(end);
        // The info window is anchored at the shop point with a y offset of -90.
        infoWindow = new InfoWindow(view, end, -90);
        baiduMap.showInfoWindow(infoWindow);

        MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(end);
        baiduMap.setMapStatus(status);

        MapStatusUpdate status2 = MapStatusUpdateFactory.zoomTo(16);
        baiduMap.setMapStatus(status2);
    }

    /**
     * Inflated through the application context with no parent. The click handler captures the shop
     * position, so the navigation button always targets the shop.
     */
    private View createInfoView(final LatLng position) {

        LayoutInflater inflater = (LayoutInflater) ThreadUtils.getAppContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.map_layout_marker, null);

        TextView shopName = (TextView) view.findViewById(R.id.text_map_marker_sname);
        TextView shopAdd = (TextView) view.findViewById(R.id.text_map_marker_address);
        LinearLayout navi = (LinearLayout) view.findViewById(R.id.btn_map_marker);
        shopName.setText(this.shopName);
        shopAdd.setText(shopAddress);


        navi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateTo(myLocation, position);
            }
        });
        return view;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Uses the experience that initLayout reads from the intent.
        titleLayout.setMiddleText(experience.getTitle());
    }

    /**
     * The NaviParaOption is used only by the web fallback. The app launches take raw coordinates,
     * and Amap receives only the destination and the shop name.
     */
    public void navigateTo(LatLng start, LatLng end) {

        NaviParaOption option = new NaviParaOption();
        option.startPoint(start);
        option.startName(getResources().getString(R.string.map_from));
        option.endPoint(end);
        option.endName(getResources().getString(R.string.map_to));

        double slat = start.latitude;
        double slon = start.longitude;
        double dlat = end.latitude;
        double dlon = end.longitude;

        if (MapNavigator.isBaiduMapInstalled()) {
            MapNavigator.openBaiduMap(this, slat, slon, dlat, dlon, shopName);
        } else if (MapNavigator.isAmapInstalled()) {
            MapNavigator.openAmap(this, dlat, dlon, shopName);
        } else {
            ToastUtil.showShortToast(this, R.string.map_noMap);

            try {

                // Any exception from the web navigation is only logged, so a failure leaves the
                // user on the map.
                BaiduMapNavigation.openWebBaiduMapNavi(option, this);

            } catch (Exception e) {
                Log.i("BaseActivity", e.toString());

            }

        }

    }

    @Override
    protected void initLayout() {

        // The Baidu SDK needs initializing before a layout containing a MapView is inflated, so
        // this comes before setContentView.
        SDKInitializer.initialize(ThreadUtils.getAppContext());

        setContentView(R.layout.activity_map_layout);
        mapView = (MapView) findViewById(R.id.baidu_map);
        titleLayout = (HeaderTitleLayout) findViewById(R.id.map_title);
        experience = (ExperienceEntity) getIntent().getSerializableExtra("EXTRA_LOCATION");
        baiduMap = mapView.getMap();

        // The coordinates come from the entity. Every later step, including the markers and the
        // navigation target, depends on this point.
        latitude = Double.valueOf(experience.getLatitude());
        longitude = Double.valueOf(experience.getLongitude());
        LatLng shop = new LatLng(latitude, longitude);
        shopName = experience.getTitle();
        shopAddress = experience.getExperienceAddress();
        LocationInfo mInfo = LocationProvider.getLastLocation();
        if (mInfo != null) {
            Double a = mInfo.getLatitude();
            Double b = mInfo.getLongitude();
            myLocation = new LatLng(a, b);
        }
        showMarkers(shop);
    }

    /**
     * The Baidu MapView expects its host's pause, resume and destroy calls to be forwarded to it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }
}
