/*
 * Shows a target location from an ExperienceModel on a Baidu map next to the device's last known
 * position, and hands off navigation to an installed map app. init reads the model from the
 * launching intent. Only when both of its coordinates are positive does it draw the info window,
 * build the app-choice dialog and register the SDK broadcast receiver; otherwise it shows a toast
 * and finishes. Tapping the info window opens that shared dialog, whose two items route through
 * onClick to baiduNavi or gaodeNavi, and each of those dismisses the dialog first. onPause,
 * onResume and onDestroy forward the activity lifecycle to the map view.
 */
package com.mivator.activitys;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.utils.OpenClientUtil;
import com.mivator.main.R;
import com.mivator.main_nearby.location.LocationInfo;
import com.mivator.service.cache.model.ExperienceModel;
import com.mivator.service.util.Logger;
import com.common.utils.ToastUtil;
import com.mivator.utils.AppHelper;
import com.mivator.main_nearby.location.provider.LocationProvider;
import com.mivator.utils.GeoConvert;

public class NavigationActivity extends BaseActivity implements View.OnClickListener {

	private final static String TAG = NavigationActivity.class.getSimpleName();
	private MapView mMapView;
	private BaiduMap mBaiduMap;
	/**
	 * Bitmap used as the my-location icon in showMyLocation's location configuration.
	 */
	private BitmapDescriptor mStartMarker = BitmapDescriptorFactory
			.fromResource(R.drawable.start_location_3x);
	private SDKReceiver mReceiver;
	private AlertDialog dialog;
	private ImageView ivToMyLocation;
	private LocationMode mCurrentMode;
	/**
	 * Read from the "VALUE" intent extra; the overlay, dialog and navigation methods only run once
	 * it has passed the coordinate check in init.
	 */
	private ExperienceModel model;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_navigation;
	}

	@Override
	protected void findViewById() {
		mMapView = (MapView) getView(R.id.bmapView);
		ivToMyLocation = (ImageView) getView(R.id.iv_to_my_location);
		ivToMyLocation.setOnClickListener(this);
	}

	@Override
	protected void init() {
		mBaiduMap = mMapView.getMap();
		// Must follow the getMap call above, because showMyLocation configures mBaiduMap.
		showMyLocation();
		//设置不显示百度地图的缩放按钮
		mMapView.removeViewAt(1);
		// 隐藏百度的LOGO
        View child = mMapView.getChildAt(1);
        // After removeViewAt(1), index 1 holds what used to be the third child; it is hidden only
        // if it is an ImageView or ZoomControls, and it keeps its place in the layout.
        if (child instanceof ImageView || child instanceof ZoomControls) {
            child.setVisibility(View.INVISIBLE);
        }
		Intent intent = getIntent();
		if (intent != null) {
			model = intent.getParcelableExtra("VALUE");
			// A latitude of 0 or -33.8, for example, fails this check, so the activity shows a
			// toast and finishes without drawing anything.
			if (model != null && !(model.latitude <= 0) && !(model.longitude <= 0)) {
				setActionBarTitle(model.title);
				initOverlay();
				initPhotoFromDialog();
				// The receiver is registered only on this branch, which is why onDestroy checks
				// mReceiver for null.
				registerBdMapBroadcast();
			} else {
				ToastUtil.showShortToast(context, R.string.experience_receive_in_params_error);
				finish();
			}
		} else {
			ToastUtil.showShortToast(context, R.string.experience_location_is_not_null);
			finish();
		}
	}

	private void showMyLocation() {
		mBaiduMap.setMyLocationEnabled(true);
		mCurrentMode = LocationMode.NORMAL;
		mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
					mCurrentMode, true, mStartMarker));
		// Uses the cached last fix and never requests a new one; with no successful fix, no
		// my-location point is set and only a toast is shown.
		LocationInfo location = LocationProvider.getLastLocation();
		if(location != null && location.success) {
			MyLocationData locData = new MyLocationData.Builder()
					.direction(0).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			// Sets the location point without moving the camera; initOverlay later centres the map
			// on the target instead.
			mBaiduMap.setMyLocationData(locData);
		} else {
			ToastUtil.showShortToast(context, R.string.common_location_fail);
		}
	}

	/**
	 * dialog is not null here, because the info window is shown only in the same init branch that
	 * calls initPhotoFromDialog.
	 */
	private InfoWindow.OnInfoWindowClickListener infoWindowClickListener = new InfoWindow.OnInfoWindowClickListener() {

		@Override
		public void onInfoWindowClick() {
			dialog.show();
		}
	};
	private void registerBdMapBroadcast() {
		// 注册 SDK 广播监听者
		IntentFilter iFilter = new IntentFilter();
		// These action strings must match the literals that SDKReceiver.onReceive compares
		// against.
		iFilter.addAction("permission check error");
		iFilter.addAction("network error");
		mReceiver = new SDKReceiver();
		registerReceiver(mReceiver, iFilter);
	}

	private void initOverlay() {
		LatLng llA = new LatLng(model.latitude, model.longitude);
		//点击图标，生成的 弹窗
		View popLayout = LayoutInflater.from(this).inflate(R.layout.layout_map_navi_pop2, null);
		TextView tvAddr = (TextView) popLayout.findViewById(R.id.tv_navigation_addr);
		tvAddr.setText(model.experienceAddress);
		// The inflated view is turned into a static bitmap, so its text is fixed at this point and
		// only a click on the whole window is reported.
		BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(popLayout);
		InfoWindow infoWindow = new InfoWindow(bitmapDescriptor, llA, -47, infoWindowClickListener);
		mBaiduMap.showInfoWindow(infoWindow);
		//将地图移动到目标位置
		MapStatus mMapStatus = new MapStatus.Builder()
												.target(llA)
												.zoom(18)
												.build();
		// Centres the map on the target at zoom level 18 without animation.
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
		mBaiduMap.setMapStatus(mMapStatusUpdate);
}

	private void initPhotoFromDialog(){
		LayoutInflater inflater = LayoutInflater.from(context);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		View view = inflater.inflate(R.layout.layout_choose_navi_dialog, null);
		TextView tvTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
		tvTitle.setText(R.string.common_choose_type);
		builder.setView(view);
		dialog = builder.create();
		dialog.setCanceledOnTouchOutside(true);
		// Both dialog items use this activity as their listener, so onClick tells them apart by
		// view id.
		view.findViewById(R.id.tv_item_1).setOnClickListener(this);
		view.findViewById(R.id.tv_item_2).setOnClickListener(this);
	}

	public void showDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.experience_baidu_map_not_install);
		builder.setTitle(R.string.common_prompt);
		builder.setPositiveButton(R.string.common_ok,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Dismisses this prompt and passes the activity to
						// OpenClientUtil.getLatestBaiduMapApp.
						OpenClientUtil.getLatestBaiduMapApp(NavigationActivity.this);
					}
				});
		builder.setNegativeButton(R.string.common_cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}


	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mMapView.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// mReceiver stays null when init finished early, and unregistering a receiver that was
		// never registered would throw.
		if (mReceiver != null) {
			unregisterReceiver(mReceiver);
		}
		mMapView.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_to_my_location:
			toMyLocation();
			break;
		case R.id.tv_item_1:
			baiduNavi();
			break;
		case R.id.tv_item_2:
			gaodeNavi();
			break;

		default:
			break;
		}
	}

	/**
	 * Unlike showMyLocation, this animates the camera to the last fix and does not update the
	 * my-location point.
	 */
	private void toMyLocation() {
		LocationInfo location = LocationProvider.getLastLocation();
		if(location != null && location.success) {
			LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
			// 移动到某经纬度
			MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(ll);
			mBaiduMap.animateMapStatus(update);
		} else {
			ToastUtil.showShortToast(context, R.string.common_location_fail);
		}
	}

	/**
	 * 构造广播监听类，监听 SDK key 验证以及网络异常广播
	 */
	public class SDKReceiver extends BroadcastReceiver {
		/**
		 * Any action other than the two literals is only logged at debug level.
		 */
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();
			Logger.d(TAG, "action: " + action);
			if(action.equals("permission check error")) {
				Logger.e(TAG, "key 验证出错! 请在 AndroidManifest.xml 文件中检查 key 设置");
				ToastUtil.showShortToastMessage(context, "key 验证出错! 请在 AndroidManifest.xml 文件中检查 key 设置");
			}
			else if (action.equals("network error")) {
				Logger.e(TAG, "网络出错");
				ToastUtil.showShortToastMessage(context, "网络出错");
			}
		}
	}

    /**
     * 启动百度地图导航(Native)
     */
	private void baiduNavi() {
		// The package is checked before the dialog is dismissed, and the dialog is closed on every
		// path.
		boolean isBaiduMapInstalled = AppHelper.isAppInstalled(context, "com.baidu.BaiduMap");
		dialog.dismiss();
		if(isBaiduMapInstalled){
			LocationInfo location = LocationProvider.getLastLocation();
			if(location != null && location.success) {
				// 构建 导航参数
				LatLng startLatLng = new LatLng(location.latitude, location.longitude);
				LatLng endLatLng = new LatLng(model.latitude, model.longitude);
				String myLocation = getString(R.string.common_my_location);
				// The start point is the cached fix, labelled with the my-location string; the end
				// point is the model's coordinates, labelled with its title.
				NaviParaOption para = new NaviParaOption()
						.startPoint(startLatLng).startName(myLocation).endPoint(endLatLng).endName(model.title);
				// 调起百度地图导航
				BaiduMapNavigation.openBaiduMapNavi(para, context);
			} else {
				ToastUtil.showShortToast(context, R.string.common_location_fail);
			}
		}else{  ToastUtil.showShortToast(context,R.string.experience_baidu_map_not_install);  }


        }

	/**
	 * 调用高德导航
	 */
	public void gaodeNavi() {
		dialog.dismiss();
		if (model != null) {
			boolean isGaodeMapInstalled = AppHelper.isAppInstalled(context, "com.autonavi.minimap");
			if (isGaodeMapInstalled) {
				// The model's coordinates go through GeoConvert.bd09ToGcj, and index 0 of the
				// result is placed in the URI as lat and index 1 as lon.
				double[] doubleLule = GeoConvert.bd09ToGcj(model.latitude, model.longitude);
				try {
					String appName = getString(R.string.app_name);
					Uri mUri = Uri.parse("androidamap://navi?sourceApplication="
									+ appName + "&poiname=" + appName
									+ "App&poiid=" + "BGVIS1&lat="
									+ doubleLule[0]
									+ "&lon=" + doubleLule[1] + "&level=10&dev=0&style=2");
					Intent intent = new Intent("android.intent.action.VIEW",
							mUri);
					intent.addCategory("android.intent.category.DEFAULT");
					// Restricting the VIEW intent to this package stops any other app from
					// handling the URI; if no matching activity exists, startActivity throws and
					// the catch shows the exception message.
					intent.setPackage("com.autonavi.minimap");
					startActivity(intent);
				} catch (Exception e) {
					ToastUtil.showShortToastMessage(context, e.getMessage());
				}
			} else {
				ToastUtil.showShortToast(context, R.string.experience_gaode_map_not_install);
			}
		}
	}
}
