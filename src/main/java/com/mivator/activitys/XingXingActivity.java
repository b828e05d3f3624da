/*
 * Hosts three star-list fragments in a ViewPager and switches among them from three radio buttons.
 * initTitle hides the action bar, builds the fragment list and its pager adapter, and measures the
 * free width between the two filter areas. Page changes and animation callbacks are delegated to
 * separate listener objects created with this activity.
 */
package com.mivator.activitys;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.mivator.adapter.XyFragmentPagerAdapter;
import com.mivator.fragment.StarFamousFragment;
import com.mivator.fragment.StarGirlFragment;
import com.mivator.fragment.StarManFragment;
import com.mivator.main.R;

import java.util.ArrayList;

public class XingXingActivity extends BaseFragmentActivity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	public static final String TAG = XingXingActivity.class.getSimpleName();

	private ViewPager viewPager;
	private RelativeLayout cityFilterLayout;
	private RadioGroup radioGroup;
	RadioButton famousStarButton;
	RadioButton newStarButton;
	RadioButton starButton;

	LinearLayout bgView;

	private XyFragmentPagerAdapter pagerAdapter;

	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	@Override
	protected void findViewById() {
		viewPager = (ViewPager) findViewById(R.id.xingxing_viewpager);
		cityFilterLayout = (RelativeLayout) findViewById(R.id.xingxing_city_filter);
		famousStarButton = (RadioButton) findViewById(R.id.famous_star_billboard);
		newStarButton = (RadioButton) findViewById(R.id.new_star_billboard);
		starButton = (RadioButton) findViewById(R.id.star_billboard);
		bgView = (LinearLayout) findViewById(R.id.main_bg_view);
		cityFilterLayout.setOnClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_xing_xing;
	}


	@Override
	protected void initTitle() {
		getActionBar().hide();
		initFragments();
		calculateItemWidths();
	}

	private void initFragments() {
		StarGirlFragment starGirlFragment = new StarGirlFragment();
		StarManFragment starManFragment = new StarManFragment();
		StarFamousFragment starFamousFragment = new StarFamousFragment();
		// Insertion order fixes the page indexes: 0 StarGirlFragment, 1 StarManFragment, 2
		// StarFamousFragment; onCheckedChanged casts by those indexes.
		fragments.add(starGirlFragment);
		fragments.add(starManFragment);
		fragments.add(starFamousFragment);

		pagerAdapter = new XyFragmentPagerAdapter(getSupportFragmentManager(),
				fragments);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(pageChangeListener);
	}

	int thirdWidth;
	int twoThirdsWidth;

	/**
	 * Splits the width left between the two side areas into thirds; e.g. a 1080 px screen minus
	 * 120 and 120 leaves 840, so thirdWidth is 280 and twoThirdsWidth 560. The side widths must be
	 * fixed pixel values, since MATCH_PARENT and WRAP_CONTENT are stored as -1 and -2 and would
	 * skew the result.
	 */
	private void calculateItemWidths() {
		int leftWidth = findViewById(R.id.xingxing_city_filter).getLayoutParams().width;
		int rightWidth = findViewById(R.id.filter_layout_right).getLayoutParams().width;
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int realWidth = dm.widthPixels;
		int availableWidth = realWidth - leftWidth - rightWidth;
		thirdWidth = (int) (availableWidth / 3.0);
		twoThirdsWidth = thirdWidth * 2;
	}

	private ViewPager.OnPageChangeListener pageChangeListener = new XingXingPageChangeListener(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Tapping the left filter area closes this screen.
			case R.id.xingxing_city_filter:
				finish();
				break;
			default:
				break;
		}
	}

	int selectedIndex = 0;
	int lastIndex = -1;

	Animation.AnimationListener animationListener = new XingXingAnimationListener(this);


	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each button selects a page and then casts the current fragment to the class stored at
		// that index, so reordering the fragment list would make these casts throw
		// ClassCastException.
		switch (checkedId) {
			case R.id.famous_star_billboard:
				viewPager.setCurrentItem(0);
				((StarGirlFragment) getCurrentFragment()).setRefreshing();
				break;
			case R.id.new_star_billboard:
				viewPager.setCurrentItem(1);
				((StarManFragment) getCurrentFragment()).setRefreshing();
				break;
			case R.id.star_billboard:
				viewPager.setCurrentItem(2);
				((StarFamousFragment) getCurrentFragment()).setRefreshing();
				break;
			default:
				break;
		}
	}


	 
	/**
	 * Looks up the fragment for the pager's current position through the adapter.
	 */
	public Fragment getCurrentFragment() {
		int currentItem = viewPager.getCurrentItem();
		return pagerAdapter.getItem(currentItem);
	}

	@Override
	protected void init() {
	}

}
