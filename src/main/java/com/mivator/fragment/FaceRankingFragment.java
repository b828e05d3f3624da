/*
 * Hosts a two-page ranking screen: a tab strip and ViewPager holding a StarGirlFragment and a
 * StarManFragment, with a type filter and a city filter above them. Either filter button takes its
 * choice list from the first page's fragment, saves which tab is showing in currIndex, and opens
 * FilterNewActivity for a result. onActivityResult then stores the picked index in that tab's
 * XingXingPosition, asks the showing page to reload with it and updates the filter label. The
 * per-tab XingXingPosition objects are static, so every instance of this fragment shares them and
 * they outlast a recreated view. The broadcast filter takes the XY_RECOMMENDS action.
 */
package com.mivator.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivator.activitys.FaceRankingFragmentActivity;
import com.mivator.activitys.FilterNewActivity;
import com.mivator.activitys.PersonalHomePage;
import com.mivator.activitys.dialog.XyProgressBar;
import com.mivator.main.R;
import com.mivator.model.XingXingPosition;
import com.mivator.service.cache.model.CityModel;
import com.mivator.service.cache.model.HomeItemModel;
import com.mivator.service.cache.model.PostRecommendModel;
import com.mivator.service.util.Logger;
import com.mivator.utils.UserCacheUtil;
import com.mivator.widget.FragmentViewPagerAdapter;
import com.mivator.widget.XyTitleTabStrip;

import java.util.ArrayList;

public class FaceRankingFragment extends BaseFragment implements
		View.OnClickListener {

	private static final String TAG = FaceRankingFragment.class.getSimpleName();

	protected Integer channelid = 999999;
	protected Integer catalogid = -1;
	protected Integer filterId = -1;
	protected int pageIndex = 1;
	
	private ArrayList<CityModel> cityModels;
    protected ArrayList<HomeItemModel> eliteTypes;
	protected LinearLayout loadingBar;
	protected LinearLayout periodsFilterLayout;
    protected LinearLayout categorysFilterLayout;

	private ImageView cityImg;
	private TextView cityTxt;
	private ImageView typeImg;
	private TextView typeTxt;
	public static final String XINGXING_POSITION_INFO = "XINGXING_POSITION_INFO";
	private int operationPosition;

	private AlertDialog alertDialog;
	private ListView mListView;
	private FragmentViewPagerAdapter mPagerAdapter;
	private XyTitleTabStrip mTabs;
	private ViewPager mViewPager;

	private ArrayList<PostRecommendModel> models;

	public static final int STAR_GIRL = 0;
	public static final int STAR_MAN = 1;
	/**
	 * Per-tab filter state; because these are static, every instance reads and writes the same
	 * selections, and they survive the fragment being recreated for as long as the class stays
	 * loaded.
	 */
	private static XingXingPosition starGirlXX = new XingXingPosition();
	private static XingXingPosition starManXX = new XingXingPosition();

	private static XingXingPosition superStarXX = new XingXingPosition();

	/**
	 * Gives other classes the saved filter state of tab 0 or 1; any other index, including 2,
	 * yields null, since this switch has no case for superStarXX while getCurrentTabFilterPosition
	 * does.
	 */
	public static XingXingPosition getXX(int tabPosition) {
		XingXingPosition xx = null;
		switch (tabPosition) {
		case STAR_GIRL:
			xx = starGirlXX;
			break;
		case STAR_MAN:
			xx = starManXX;
			break;
		default:
			break;
		}
		return xx;
	}

	private StarGirlFragment womanStarFragment;
	private StarManFragment manStarFragment;
	/**
	 * Set from the ViewPager when a filter picker opens, so the filter handlers read and write the
	 * state of the page that is showing.
	 */
	private int currIndex = 0;
	private ArrayList<Fragment> fragmentsList = new ArrayList<Fragment>();
	private XyProgressBar xyProgressBar;

	@Override
	public int getLayoutId() {
		return R.layout.activity_xing_xing;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
	public void createView(LayoutInflater inflater, ViewGroup container,
			View parentView, Bundle savedInstanceState) {

		// The Handler is made only when none exists, so a repeated createView keeps the existing
		// one.
		if (handler == null) {
			handler = new Handler();
		}

		findViews(parentView);
	}
	@SuppressLint("ResourceAsColor")
	private void findViews(View parentView) {

		cityImg = (ImageView) parentView.findViewById(R.id.xingxing_city_filter_iv);
		cityTxt = (TextView)  parentView.findViewById(R.id.xingxing_city_filter_txt);
		typeImg = (ImageView) parentView.findViewById(R.id.xingxing_type_iv);
		typeTxt = (TextView)  parentView.findViewById(R.id.xingxing_type_txt);
		mViewPager = (ViewPager) parentView.findViewById(R.id.xingxing_viewpager_new);
		mTabs = (XyTitleTabStrip) parentView.findViewById(R.id.xingxing_title_bar);
		mTabs.setDefaultIndex(0);
		// Keeps up to two pages on each side of the current one alive, so with two pages neither
		// child fragment is destroyed while the other is shown.
		mViewPager.setOffscreenPageLimit(2);
		View leftLayout = parentView.findViewById(R.id.xingxing_type_back);
		leftLayout.setVisibility(View.VISIBLE);
		// The back arrow inside the left layout is routed to onClick, which finishes the host
		// activity.
		ImageView ivBack = (ImageView) leftLayout.findViewById(R.id.xingxing_type_iv1);
		ivBack.setOnClickListener(this);
		
		parentView.findViewById(R.id.xingxing_city_filter).setOnClickListener(cityFilterOnClickListener);
		parentView.findViewById(R.id.xingxing_type_filter).setOnClickListener(typeFilterOnClickListener);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		initViewPagerContent();
	}

	private void initViewPagerContent() {
		// Clearing first keeps a repeated init from adding a second pair of pages; the add order
		// sets the tab order, so index 0 is the StarGirlFragment and index 1 the StarManFragment,
		// matching STAR_GIRL and STAR_MAN.
		fragmentsList.clear();
		 womanStarFragment = new StarGirlFragment();
		 manStarFragment = new StarManFragment();
		 fragmentsList.add(womanStarFragment);
		 fragmentsList.add(manStarFragment);
		 mPagerAdapter = new FragmentViewPagerAdapter(getActivity(), getChildFragmentManager(), mViewPager, fragmentsList);
		 mPagerAdapter.setTabs(getResources().getStringArray(R.array.rank_arr));
		 mTabs.setViewPager(mViewPager);
		 // One flag per tab, sized from the same rank_arr array as the titles; a new boolean array
		 // starts with every flag false.
		 mTabs.setRedPointFlag(new boolean[getResources().getStringArray(R.array.rank_arr).length]);
		 mViewPager.setAdapter(mPagerAdapter);
		 mViewPager.setCurrentItem(0);

	}
	/**
	 * 视图定位第N条
	 */
	public void scroll2Position() {

		mListView.setSelection(operationPosition);
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();
	}


	/**
	 * Asks the adapter for the item at the pager's current index; refreshAllTab and setRefreshData
	 * both find the showing page this way.
	 */
	public Fragment getCurrentFragment(){
		int curPosition = mViewPager.getCurrentItem();
		Fragment curFragment = mPagerAdapter.getItem(curPosition);
		return  curFragment;
	}



	@Override
	protected boolean isRegisterBroadcast() {

		return true;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
		filter.addAction("XY_RECOMMENDS");
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.xingxing_type_iv1:
			// The back arrow finishes the activity only when the context is a
			// FaceRankingFragmentActivity; in any other host the tap does nothing.
			if(context instanceof FaceRankingFragmentActivity) {
				FaceRankingFragmentActivity activity = (FaceRankingFragmentActivity) context;
				activity.finish();
			}
			break;
		case R.id.time_line_background_id:
			alertDialog.show();
			break;
		case R.id.time_line_portrait_id:
			// Opens the home page of the user whose id UserCacheUtil holds, passed under the ID
			// extra.
			Intent intent = new Intent(getActivity(), PersonalHomePage.class);
			intent.putExtra("ID", UserCacheUtil.getUserId());
			startActivity(intent);

			break;

		}
	}

	protected void cancelLoadingDialog() {
		xyProgressBar.hide();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	/**
	 * Reloads only the page now showing, handing it the filter state that belongs to its class; a
	 * page of any other type is left alone.
	 */
	public void refreshAllTab(boolean isRefresh) {
		Fragment f = getCurrentFragment();
		Logger.d(TAG, "refreshAllTab : " + f);
		if(f != null){
			if(f instanceof  StarGirlFragment){
				StarGirlFragment s = (StarGirlFragment) f;
				s.setRefresh(starGirlXX);
			}else if(f instanceof  StarManFragment){
				StarManFragment s = (StarManFragment) f;
				s.setRefresh(starManXX);
			}else if(f instanceof  StarFamousFragment){
				StarFamousFragment s = (StarFamousFragment) f;
				s.setRefresh(superStarXX);
			}
		}
	}

	private View.OnClickListener typeFilterOnClickListener =new View.OnClickListener(){

		@Override
		public void onClick(View view) {
			Intent intent = new Intent(context, FilterNewActivity.class);
			 // The choice list always comes from page 0's StarGirlFragment, whatever tab is
			 // showing, and the picker opens only when that list is non-empty. TAG 1 and request
			 // code 273 mark a type pick, and the tab's current XingXingPosition goes along under
			 // XINGXING_POSITION_INFO.
			 StarGirlFragment s = (StarGirlFragment) mPagerAdapter.getItem(0);
			 // Kept in models because onActivityResult and updateTitle look names up in it by the
			 // returned index.
			 models = s.getCatalogs();
			if(models != null && models.size() >0){
				intent.putExtra("VALUE", s.getCatalogs());
				intent.putExtra("TAG", 1);
				// Captured now so onActivityResult writes the result back to the tab that opened
				// the picker.
				currIndex = mViewPager.getCurrentItem();
				intent.putExtra(XINGXING_POSITION_INFO, getCurrentTabFilterPosition(currIndex));
				startActivityForResult(intent, 273);
			}
		}
	};
	/**
	 * Maps tab index 0, 1 or 2 to its shared XingXingPosition; any other value gives null.
	 */
	private XingXingPosition getCurrentTabFilterPosition(int currentTabIndex) {
		XingXingPosition xx = null;
		switch (currentTabIndex) {
			case 0:
				xx = starGirlXX;
				break;
			case 1:
				xx = starManXX;
				break;
			case 2:
				xx = superStarXX;
				break;
			default:
				break;
		}
		return xx;
	}
	/**
	 * Writes the picked type index into the XingXingPosition of tab currPo; an index outside 0 to
	 * 2 changes nothing.
	 */
	private void saveTyptFilterPosition(int currPo, int position) {
		switch (currPo){
			case 0:
				starGirlXX.typePosition = position;
				break;
			case 1:
				starManXX.typePosition = position;
				break;
			case 2:
				superStarXX.typePosition = position;
				break;
			default:break;
		}
	}
	private View.OnClickListener cityFilterOnClickListener =new View.OnClickListener(){

		@Override
		public void onClick(View view) {
			Intent intent = new Intent(context, FilterNewActivity.class);
			// Same flow as the type filter, with TAG 3 and request code 272; the city list also
			// always comes from page 0 and is kept in cityModels for the result handler.
			StarGirlFragment s = (StarGirlFragment) mPagerAdapter.getItem(0);
			cityModels = s.getCityFilterData();
			if(cityModels != null && cityModels.size() >0){
				intent.putExtra("VALUE", s.getCityFilterData());
				intent.putExtra("TAG", 3);
				currIndex = mViewPager.getCurrentItem();
				intent.putExtra(XINGXING_POSITION_INFO, getCurrentTabFilterPosition(currIndex));
				startActivityForResult(intent, 272);
			}
		}
	};
	private void saveCityFilterPosition(int currPo, int position) {
		switch (currPo){
			case 0:
				starGirlXX.cityPosition = position;
				break;
			case 1:
				starManXX.cityPosition = position;
				break;
			case 2:
				superStarXX.cityPosition = position;
				break;
			default:break;
		}
	}
	/**
	 * Casts the showing page by tab index, so each cast holds only while the page at currTab is of
	 * the class named in its case; for example a pick made on tab 1 hands starManXX to the
	 * StarManFragment.
	 */
	private void setRefreshData(int currTab){
		switch (currTab){
			case 0:
				 ((StarGirlFragment)getCurrentFragment()).setRefresh(starGirlXX);
				break;
			case 1:
				((StarManFragment)getCurrentFragment()).setRefresh(starManXX);
				break;
			case 2:
				((StarFamousFragment)getCurrentFragment()).setRefresh(superStarXX);
				break;
			default:break;
		}
	}
	/**
	 * Rebuilds both labels from the saved state of the given tab: index 0 means no filter and
	 * shows the default industry or area string beside its icon, and any other index shows the
	 * name at that index in models or cityModels. For example, on tab 1 with
	 * starManXX.cityPosition 3 the city label reads cityModels.get(3).name.
	 */
	private void updateTitle(int currPosition) {
		Logger.d(TAG, "cityTxt : " + cityTxt + ",cityModels : " + cityModels + ",superStarXX : " + superStarXX.cityPosition);
		switch (currPosition){
			case 0:
				if( starGirlXX.typePosition == 0){
					typeImg.setVisibility(View.VISIBLE);
					typeTxt.setText(R.string.industry_string);
				}else {
					typeTxt.setVisibility(View.VISIBLE);
					if(typeTxt != null && models != null && starGirlXX != null) {
						typeTxt.setText(models.get(starGirlXX.typePosition).name);
					}else{
						Logger.e(TAG,"typeTxt or models starGirlXX is null");
						Logger.e(TAG,"typeTxt1 : " +typeTxt + ",models : " + models + ",starGirlXX : " + starGirlXX);
					}
				}
				if(starGirlXX.cityPosition == 0){
					cityImg.setVisibility(View.VISIBLE);
					cityTxt.setText(R.string.area_string);
				}else {
					cityTxt.setVisibility(View.VISIBLE);
					if(typeTxt != null && models != null && starGirlXX != null) {
						cityTxt.setText(cityModels.get(starGirlXX.cityPosition).name);
					}else {
						Logger.e(TAG,"typeTxt or models starGirlXX is null");
						Logger.e(TAG,"typeTxt2 : " +typeTxt + ",models : " + models + ",starGirlXX : " + starGirlXX);

					}
				}
				break;
			case 1:
				if( starManXX.typePosition == 0){
					typeImg.setVisibility(View.VISIBLE);
					typeTxt.setText(R.string.industry_string);
				}else {
					typeTxt.setVisibility(View.VISIBLE);
					if(typeTxt != null && models != null && starManXX != null) {
						typeTxt.setText(models.get(starManXX.typePosition).name);
					}else {
						Logger.e(TAG,"typeTxt or models starGirlXX is null");
						Logger.e(TAG,"typeTxt3 : " +typeTxt + ",models : " + models + ",starGirlXX : " + starGirlXX);
					}
				}
				if(starManXX.cityPosition == 0){
					cityImg.setVisibility(View.VISIBLE);
					cityTxt.setText(R.string.area_string);
				}else {
					cityTxt.setVisibility(View.VISIBLE);
					if(cityTxt != null && cityModels != null && starManXX != null) {
						cityTxt.setText(cityModels.get(starManXX.cityPosition).name);
					}else {
						Logger.e(TAG,"typeTxt or models starGirlXX is null");
						Logger.e(TAG,"typeTxt4 : " +typeTxt + ",models : " + models + ",starGirlXX : " + starGirlXX);
					}
				}
				break;
			case 2:
				if( superStarXX.typePosition == 0){
					typeImg.setVisibility(View.VISIBLE);
					typeTxt.setText(R.string.industry_string);
				}else {
					typeTxt.setVisibility(View.VISIBLE);
					if(typeTxt != null && models != null && superStarXX != null) {
						typeTxt.setText(models.get(superStarXX.typePosition).name);
					}else {
						Logger.e(TAG,"typeTxt or models starGirlXX is null");
						Logger.e(TAG,"typeTxt5 : " +typeTxt + ",models : " + models + ",starGirlXX : " + starGirlXX);
					}
				}
				if(superStarXX.cityPosition == 0){
					cityImg.setVisibility(View.VISIBLE);
					cityTxt.setText(R.string.area_string);
				}else {
					cityTxt.setVisibility(View.VISIBLE);
					if(cityTxt != null && cityModels != null && superStarXX != null) {
						cityTxt.setText(cityModels.get(superStarXX.cityPosition).name);
					}else {
						Logger.e(TAG,"typeTxt or models starGirlXX is null");
						Logger.e(TAG,"typeTxt6 : " +typeTxt + ",models : " + models + ",starGirlXX : " + starGirlXX);
					}
				}
				break;
			default:break;
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only RESULT_OK is handled; the picked index arrives in the VALUE extra, and -1 means no
		// value was sent, in which case neither state nor labels change. The request code tells a
		// type pick (273) from a city pick (272).
		if(resultCode == Activity.RESULT_OK){
			int position = intent.getIntExtra("VALUE", -1);
			switch (requestCode){
				case 273:
					if(position != -1 && models != null && models.size() > 0){
						// The index is saved before setRefreshData so the page reloads with the
						// new choice rather than the previous one.
						saveTyptFilterPosition(currIndex, position);
						setRefreshData(currIndex);
						// Index 0 is the default entry and shows the industry string instead of a
						// name from models.
						if (position == 0) {
							typeImg.setVisibility(View.VISIBLE);
							typeTxt.setText(R.string.industry_string);
						} else {
							cityImg.setVisibility(View.VISIBLE);
							typeTxt.setText(models.get(position).name);
							typeTxt.setVisibility(View.VISIBLE);
						}
					}
					break;
				case 272:
					if(position != -1 && cityModels != null && cityModels.size() > 0){
						saveCityFilterPosition(currIndex, position);
						setRefreshData(currIndex);
						// Index 0 shows the area string; any other index shows the name at that
						// index, so 2 shows the third entry of cityModels.
						if (position == 0) {
							cityImg.setVisibility(View.VISIBLE);
							cityTxt.setText(R.string.area_string);
							cityTxt.setVisibility(View.VISIBLE);
						} else {
							cityImg.setVisibility(View.VISIBLE);
							cityTxt.setText(cityModels.get(position).name);
							cityTxt.setVisibility(View.VISIBLE);
						}
					}
					break;
			}
		}
	}

}
