/*
 * Shows a chat emoticon picker: a row of tabs, one per emoticon set, above a ViewPager of grid
 * pages and a row of page-indicator dots. initView wires the pager, initTab builds the tabs and
 * picks the starting set, and refreshEmoticonPanel rebuilds every page for the set held in
 * mCurrentEmoticonTab. Each tab click updates that field and calls refreshEmoticonPanel again. The
 * numeric type on the current tab's EmoticonModel decides the page size, the column count and
 * which Emoticon lookups fill the cells. Grid cell taps become smiley, gif or delete callbacks on
 * the EmoticonListener.
 */
package com.mivator.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mivator.adapter.ChatBottomViewPagerAdapter;
import com.mivator.adapter.EmoticonPanelAdapter;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.model.EmoticonModel;
import com.mivator.service.util.Emoticon;
import com.mivator.service.util.Logger;
import com.mivator.service.util.SDKVersionUtil;
import com.mivator.ui.util.DensityUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Lint flags fragments with a non-default constructor because the system recreates fragments
 * through the no-arg one; after such a recreation the listener is null until setListener is
 * called.
 */
@SuppressLint("ValidFragment")
public class ChatBottomEmoticonFragment extends BaseFragment {
	 
	protected static final String TAG = "ChatBottomEmoticonFragment";
    private EmoticonListener mEmoticonListener;
    private ViewPager mViewPager;
    /**
     * mTabView holds the tab row and mNavigatorView the page dots; refreshEmoticonPanel shows
     * mNavigatorPanel and hides and empties mDownloadPanel on every rebuild.
     */
    private ViewGroup mTabView;
    private ViewGroup mNavigatorView;
    private LayoutInflater mInflater;
    private View mNavigatorPanel;
    /**
     * Its type selects the set: 1 to 3 are static smiley sets, 4 and 5 are gif sets. initTab must
     * assign it before any getter below runs, since they all dereference it.
     */
    private EmoticonModel mCurrentEmoticonTab;
    /**
     * Both are recomputed on each refresh; mPageMaxSize is also the grid position of the delete
     * cell that onItemClick tests for.
     */
    private int mPageCount = 0;
    private int mPageMaxSize = 0;
    private LinearLayout mDownloadPanel;
    private Emoticon mEmoticon;
    /**
     * All five tab views are inflated by initTab even when the gif ones are not added to the bar,
     * so the click handler can recolour any of them without null checks.
     */
    private View defaultEmoticonTab;
    private View mivatorEmoticonTab;
    private View mivatorYellowEmoticonTab;
    private View gifUglilyUncleEmoticonTab;
    private View gifBlueEmoticonTab;
    private ChatBottomViewPagerAdapter mAdapter;

    /**
     * Three rows of seven columns give 21 cells, the 20 smileys plus the delete cell built by
     * getGridData; two rows of four give the 8 gif cells of a gif page.
     */
    private static final int ORDINARY_EMOTICON_GRID_LINE = 3;
    private static final int GIF_EMOTICON_GRID_LINE = 2;
    private static final int GIF_EMOTICON_GRID_COLUMS = 4;
    private static final int ORDINARY_EMOTICON_GRID_COLUMS = 7;

    /**
     * Resolves Emoticon through the fragment's activity and leaves the listener null, so taps are
     * ignored until setListener is called.
     */
    public ChatBottomEmoticonFragment() {
    	mEmoticon = Emoticon.getInstance(getActivity());
    }
    /**
     * Uses the application context, so no attached activity is needed at construction time.
     */
    public ChatBottomEmoticonFragment(EmoticonListener listener) {
    	mEmoticonListener = listener;
    	mEmoticon = Emoticon.getInstance(XYApplication.XyContext);
    }
    public void setListener(EmoticonListener listener){
    	mEmoticonListener = listener;
    }
	/**
	 * The inflater is stored before initView because initTab inflates the tab items with it.
	 */
	@Override
	public void createView(LayoutInflater inflater, ViewGroup      container,
			View parentView, Bundle savedInstanceState) {
		mInflater = inflater;
		initView();
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_chat_bottom_emoticon;
	}

	/**
	 * Does nothing; all setup happens in createView.
	 */
	@Override
	public void init(Bundle savedInstanceState) {

	}
	/**
	 * initTab must run before refreshEmoticonPanel because it assigns mCurrentEmoticonTab. The
	 * adapter created here is replaced by the one that refreshEmoticonPanel builds.
	 */
	private void initView(){
      	mNavigatorPanel = parentView.findViewById(R.id.chat_bottom_emoticon_navigator_panel);
       	mViewPager = (ViewPager) parentView.findViewById(R.id.chat_bottom_emoticon_viewpager);
   		mTabView = (ViewGroup) parentView.findViewById(R.id.chat_bottom_emoticon_tab_panel);
   		mNavigatorView = (ViewGroup) parentView.findViewById(R.id.chat_bottom_emoticon_navigator);
   		mDownloadPanel = (LinearLayout) parentView.findViewById(R.id.emoticon_download_panel);
        mAdapter = new ChatBottomViewPagerAdapter(mViewPager);
    	// setPageMargin takes pixels, so this gap is not scaled by screen density.
    	mViewPager.setPageMargin(3);
 		mViewPager.setOnPageChangeListener(mOnPageChangeListener);
		mViewPager.setAdapter(mAdapter);
		initTab();
		refreshEmoticonPanel();
        
	}
	// tab types: 1 default, 2 mivator, 3 mivator yellow, 4 gif blue, 5 gif ugly uncle
	private int getPageMaxSize(){
		// 20 cells for types 1 to 3 and 8 for the gif types; any other type leaves 0.
		// refreshEmoticonPanel divides by this value, so the current type must be 1 to 5.
		int pageMaxSize = 0;
		if(mCurrentEmoticonTab.type == 1
				|| mCurrentEmoticonTab.type == 2||mCurrentEmoticonTab.type == 3)
			pageMaxSize = 20;
		else if(mCurrentEmoticonTab.type == 4 || mCurrentEmoticonTab.type == 5)
			pageMaxSize = 8;
		return pageMaxSize;
	}
	/**
	 * Seven columns for the static sets; every other type, including the gif sets, gets four.
	 */
	private int getGridColums(){
		int colums;
        if (mCurrentEmoticonTab.type == 1
                || mCurrentEmoticonTab.type == 2||mCurrentEmoticonTab.type == 3)
            colums = ORDINARY_EMOTICON_GRID_COLUMS;
        else
            colums = GIF_EMOTICON_GRID_COLUMS;
        return colums;
	}
	private int getEmoticonCount(){
		// Maps the current type to the size of its set; a type outside 1 to 5 gives 0. Type 5 is
		// tested before 4, which changes nothing about the result.
		return mCurrentEmoticonTab.type == 1 ? mEmoticon.getDefaultEmoticonCount()
		        : mCurrentEmoticonTab.type == 2 ? mEmoticon.getMivatorEmoticonCount()
		        : mCurrentEmoticonTab.type == 3 ? mEmoticon.getMivatorYellowEmoticonCount()
		        		: mCurrentEmoticonTab.type == 5 ? mEmoticon.getGifUglilyUncleCount()
		        		: mCurrentEmoticonTab.type == 4 ? mEmoticon.getGifBlueCount()	        		
		        		: 0;
	}
	private int getSmileyResId(int idx){
		   // idx is an absolute index across all pages, not a cell position; an unknown type gives
		   // resource 0.
		   return mCurrentEmoticonTab.type == 1 ? mEmoticon
	                .getDefaultEmoticonRsId(idx)
	                : mCurrentEmoticonTab.type == 2 ? mEmoticon
	                        .getMivaTorEmoticonRsId(idx)
	                        : mCurrentEmoticonTab.type == 3 ? mEmoticon
	                                .getMivatorYellowEmoticonRsId(idx)
	                                : mCurrentEmoticonTab.type == 5 ? mEmoticon.getGifUglilyUncleEmoticonRsid(idx)
	                                		: mCurrentEmoticonTab.type == 4 ? mEmoticon.getGifBlueEmoticonRsid(idx)
	                                				:0;
	}
	
	private String getEmoticonString(int idx){
		  // Same dispatch as getSmileyResId but returns the set's text code; an unknown type gives
		  // the empty string.
		  return mCurrentEmoticonTab.type == 1 ? mEmoticon
	                .getDefaultEmoticonString(idx)
	                : mCurrentEmoticonTab.type == 2 ? mEmoticon
	                        .getMivaTorEmoticonString(idx)
	                        : mCurrentEmoticonTab.type == 3 ? mEmoticon
	                                .getMivatorYellowEmoticonString(idx)
	                                : mCurrentEmoticonTab.type == 5 ? mEmoticon.getGifUglilyUncleEmoticonString(idx)
	                                		: mCurrentEmoticonTab.type == 4 ? mEmoticon.getGifBlueEmoticonString(idx)
	                                				:"";
	}
	/**
	 * Checking one tab is enough because initTab inflates both gif tabs together; before initTab
	 * has run this does nothing.
	 */
	public void hideGifEmoticon(){
		if(null != gifBlueEmoticonTab){
			gifUglilyUncleEmoticonTab.setVisibility( View.GONE);
			gifBlueEmoticonTab.setVisibility( View.GONE);
		}

	}
	
	/**
	 * Clearing the bar first keeps repeated calls from stacking duplicate tabs.
	 */
	public void initTab() {
	        mTabView.removeAllViews();
	        defaultEmoticonTab = mInflater.inflate(
	                R.layout.layout_emoticon_tabwidget_item, null);
	        mivatorEmoticonTab = mInflater.inflate(
	                R.layout.layout_emoticon_tabwidget_item, null);
	        mivatorYellowEmoticonTab = mInflater.inflate(
	                R.layout.layout_emoticon_tabwidget_item, null);
	        gifUglilyUncleEmoticonTab = mInflater.inflate(
	                R.layout.layout_emoticon_tabwidget_item, null);
	        gifBlueEmoticonTab = mInflater.inflate(
	                R.layout.layout_emoticon_tabwidget_item, null);
	        // The yellow tab starts highlighted, matching the default selection made at the end of
	        // this method.
	        mivatorYellowEmoticonTab.setBackgroundColor(getResources().getColor(R.color.chat_attachment_bg));

	        // Each tab is 70 by 40 dp with a 25 dp square icon, converted to pixels for the
	        // current screen.
	        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtility.dip2px(getActivity(), 70f),
	                DensityUtility.dip2px(getActivity(), 40f));
	        int imgWidth = DensityUtility.dip2px(getActivity(), 25f);
	        RelativeLayout.LayoutParams ivParams = new RelativeLayout.LayoutParams(imgWidth,
	                imgWidth);

	        // The yellow tab is added first, so the bar runs yellow, default, mivator, then the
	        // two gif tabs when they are shown.
	        ImageView tabImage = (ImageView) mivatorYellowEmoticonTab
	                .findViewById(R.id.emoticon_tabwidget_item_view);
	        tabImage.setImageResource(R.drawable.xy_emoticon_haha);
	        mivatorYellowEmoticonTab.setTag(new EmoticonModel(3));
	        mivatorYellowEmoticonTab.setOnClickListener(mEmoticonTabClickListener);
	        // Only the yellow and default tabs get this touch listener, which just logs drags.
	        mivatorYellowEmoticonTab.setOnTouchListener(onTouchListener);
	        mTabView.addView(mivatorYellowEmoticonTab, params);
	        tabImage.setLayoutParams(ivParams);

	        ImageView defaultTabImage = (ImageView) defaultEmoticonTab
	                .findViewById(R.id.emoticon_tabwidget_item_view);
	        defaultTabImage.setBackgroundResource(R.drawable.default_emoticon_s);
	        defaultEmoticonTab.setTag(new EmoticonModel(1));
	        defaultEmoticonTab.setOnClickListener(mEmoticonTabClickListener);
	        defaultEmoticonTab.setOnTouchListener(onTouchListener);
	        mTabView.addView(defaultEmoticonTab, params);
	        defaultTabImage.setLayoutParams(ivParams);

	        ImageView mivatorTabImage = (ImageView) mivatorEmoticonTab
	                .findViewById(R.id.emoticon_tabwidget_item_view);
	        mivatorTabImage.setBackgroundResource(R.drawable.xy_emoticon_tab_s);
	        mivatorEmoticonTab.setTag(new EmoticonModel(2));
	        mivatorEmoticonTab.setOnClickListener(mEmoticonTabClickListener);
	        mTabView.addView(mivatorEmoticonTab, params);
	        mivatorTabImage.setLayoutParams(ivParams);

	        // gif tabs are only offered below Lollipop
	        if (!SDKVersionUtil.hasLollipop()) {
            // On Lollipop and later these two views stay inflated but are never added to the bar,
            // so they cannot be tapped; hideGifEmoticon still acts on them.
            ImageView gifUglilyUnclebImage = (ImageView) gifUglilyUncleEmoticonTab
                    .findViewById(R.id.emoticon_tabwidget_item_view);
            gifUglilyUnclebImage.setBackgroundResource(R.drawable.gif_emoticon_uglily_uncle);
            gifUglilyUncleEmoticonTab.setTag(new EmoticonModel(5));
            gifUglilyUncleEmoticonTab.setOnClickListener(mEmoticonTabClickListener);
            mTabView.addView(gifUglilyUncleEmoticonTab, params);
            gifUglilyUnclebImage.setLayoutParams(ivParams);

            ImageView gifBluebImage = (ImageView) gifBlueEmoticonTab
                    .findViewById(R.id.emoticon_tabwidget_item_view);
            gifBluebImage.setBackgroundResource(R.drawable.gif_emoticon_tab_s);
            gifBlueEmoticonTab.setTag(new EmoticonModel(4));
            gifBlueEmoticonTab.setOnClickListener(mEmoticonTabClickListener);
            mTabView.addView(gifBlueEmoticonTab, params);
            gifBluebImage.setLayoutParams(ivParams);
            }

	        // On the first call the yellow set becomes current. On a later call with type 3
	        // current, the default tab is marked selected and the others keep their state.
	        if (mCurrentEmoticonTab == null) {
	            mCurrentEmoticonTab = (EmoticonModel) mivatorYellowEmoticonTab.getTag();
	            mivatorYellowEmoticonTab.setSelected(true);

	        } else if (mCurrentEmoticonTab.type == 3) {
	            defaultEmoticonTab.setSelected(true);
	        }

	    }

    /**
     * Clears the old dots, makes the pager and dot panel visible and hides the download panel
     * before rebuilding the pages for the current set.
     */
    private void refreshEmoticonPanel() {
        mNavigatorView.removeAllViews();
    	int count = getEmoticonCount();
		mViewPager.setVisibility(View.VISIBLE);
		mNavigatorPanel.setVisibility(View.VISIBLE);
		mDownloadPanel.setVisibility(View.GONE);
		mDownloadPanel.removeAllViews();
        List<View> gridViewList = new ArrayList<View>();
        mPageMaxSize = getPageMaxSize();
        // Ceiling division. With 45 smileys and 20 per page, (20+44)/20 = 3 pages; with 40, 59/20
        // = 2; with 0, 19/20 = 0 pages, so no grids and no dots are built.
        mPageCount = (mPageMaxSize+count-1) / (mPageMaxSize);
        
        // grids view pager adapter
        mAdapter = new ChatBottomViewPagerAdapter(mViewPager);
        for (int i = 0; i < mPageCount; i++) {
            // A grid returned by the fresh adapter is reused; otherwise one is inflated, and only
            // grids inflated here get the item click listener.
            GridView grid = (GridView) mAdapter.getItem(i);
            if (grid == null) {
                grid = (GridView) mInflater.inflate(R.layout.layout_smiley_grid,
                        null);
                grid.setOnItemClickListener(mOnItemClickListener);
            }
            grid.setNumColumns(getGridColums());

            EmoticonPanelAdapter gridAdapter = (EmoticonPanelAdapter) grid
                    .getAdapter();
            // Gif pages use getGifGridData, which has no padding and no delete cell; the static
            // sets use getGridData.
            if(mCurrentEmoticonTab.type == 4 || mCurrentEmoticonTab.type == 5){
       
                if (gridAdapter != null) {
                    gridAdapter.setData(getGifGridData(i));
                } else {
                    gridAdapter = new EmoticonPanelAdapter(
                            getActivity(), getGifGridData(i));
                }
            }else{
                if (gridAdapter != null) {
                    gridAdapter.setData(getGridData(i));
                } else {
                    gridAdapter = new EmoticonPanelAdapter(
                            getActivity(), getGridData(i));
                }
            }
   
            grid.setAdapter(gridAdapter);

            gridViewList.add(grid);

            // Dots are added only when there are several pages. The first dot starts selected to
            // match setCurrentItem(0), and onPageSelected moves it afterwards.
            if (mPageCount > 1) {
                LinearLayout.LayoutParams naviItemLp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                naviItemLp.leftMargin = DensityUtility.dip2px(getActivity(), 9f);
                naviItemLp.rightMargin = DensityUtility.dip2px(getActivity(), 9f);

                ImageView navImage = new ImageView(getActivity());
                if (i == 0) {
                    navImage
                            .setBackgroundResource(R.drawable.chat_bottom_navi_selected);
                } else {
                    navImage.setBackgroundResource(R.drawable.chat_bottom_navi_normal);
                }
                mNavigatorView.setVisibility(View.VISIBLE);
                mNavigatorView.addView(navImage, naviItemLp);
            }
            // This runs on every pass, publishing the grids built so far and resetting the pager
            // to page 0; after the last pass the adapter holds all mPageCount grids. With 0 pages
            // the loop body never runs and the pager keeps its previous adapter.
            if (gridViewList.size() > 0) {
                mAdapter.setData(gridViewList);
                mAdapter.notifyDataSetChanged();
                mViewPager.setAdapter(mAdapter);
                mViewPager.setCurrentItem(0);
            }
            mAdapter.notifyDataSetChanged();
        }
        }
  
    /**
     * Logs raw screen coordinates while dragging and always returns false, so the view's own click
     * handling still runs.
     */
    private View.OnTouchListener onTouchListener = new  View.OnTouchListener() {    
        @Override
        public boolean onTouch(View v, MotionEvent event) {  
        	switch(event.getAction()){
        	case MotionEvent.ACTION_MOVE:
        		float x = event.getRawX();
        		float y = event.getRawY();
        		Logger.d(TAG, "emoticon on touch x : " + x +" , y : " +y);
        		return false;  
        	default:
        		return false;  
        	}
        }  
	};
    private ViewPager.OnPageChangeListener      mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			// Dot index equals page index because both are added in the same loop; with a single
			// page there are no dots and nothing changes.
			for (int i = 0; i < mNavigatorView.getChildCount(); i++) {
				ImageView navImage = (ImageView) mNavigatorView
						.getChildAt(i);
				if (i == position) {
					navImage
							.setBackgroundResource(R.drawable.chat_bottom_navi_selected);
				} else {
	                    navImage.setBackgroundResource(R.drawable.chat_bottom_navi_normal);
				}
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	};

    /**
     * Every branch highlights the tapped tab, clears the other four tabs' backgrounds, stores the
     * tab's model and marks only the tapped view selected among the bar's children. A tag type
     * outside 1 to 5 changes none of this, but the panel is still rebuilt.
     */
    private View.OnClickListener mEmoticonTabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EmoticonModel tempEmoticonTab = (EmoticonModel) v.getTag();
            if (tempEmoticonTab.type == 1) {
                v.setBackgroundColor(getResources().getColor(R.color.chat_attachment_bg));
                mivatorEmoticonTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                mivatorYellowEmoticonTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                gifUglilyUncleEmoticonTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                gifBlueEmoticonTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                mCurrentEmoticonTab = tempEmoticonTab;

                int count = mTabView.getChildCount();
                for (int i = 0; i < count; i++) {
                    View view = mTabView.getChildAt(i);
                    if (v.equals(view)) {
                        view.setSelected(true);
                    } else {
                        view.setSelected(false);
                    }
                }
            } else if (tempEmoticonTab.type == 2) {
                v.setBackgroundColor(getResources().getColor(R.color.chat_attachment_bg));
                defaultEmoticonTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                mivatorYellowEmoticonTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                gifUglilyUncleEmoticonTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                gifBlueEmoticonTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                mCurrentEmoticonTab = tempEmoticonTab;

                int count = mTabView.getChildCount();
                for (int i = 0; i < count; i++) {
                    View view = mTabView.getChildAt(i);
                    if (v.equals(view)) {
                        view.setSelected(true);
                    } else {
                        view.setSelected(false);
                    }
                }
            }else if (tempEmoticonTab.type == 3) {
                v.setBackgroundColor(getResources().getColor(R.color.chat_attachment_bg));
                defaultEmoticonTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                mivatorEmoticonTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                gifUglilyUncleEmoticonTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                gifBlueEmoticonTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                mCurrentEmoticonTab = tempEmoticonTab;

                int count = mTabView.getChildCount();
                for (int i = 0; i < count; i++) {
                    View view = mTabView.getChildAt(i);
                    if (v.equals(view)) {
                        view.setSelected(true);
                    } else {
                        view.setSelected(false);
                    }
                }
            } else if(tempEmoticonTab.type == 5) {
                v.setBackgroundColor(getResources().getColor(R.color.chat_attachment_bg));
                defaultEmoticonTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                mivatorEmoticonTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                mivatorYellowEmoticonTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                gifBlueEmoticonTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                mCurrentEmoticonTab = tempEmoticonTab;
                int count = mTabView.getChildCount();
                for (int i = 0; i < count; i++) {
                    View view = mTabView.getChildAt(i);
                    if (v.equals(view)) {
                        view.setSelected(true);
                    } else {
                        view.setSelected(false);
                    }
                }

            } else if(tempEmoticonTab.type == 4) {
                v.setBackgroundColor(getResources().getColor(R.color.chat_attachment_bg));
                defaultEmoticonTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                mivatorEmoticonTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                mivatorYellowEmoticonTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                gifUglilyUncleEmoticonTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                mCurrentEmoticonTab = tempEmoticonTab;
                int count = mTabView.getChildCount();
                for (int i = 0; i < count; i++) {
                    View view = mTabView.getChildAt(i);
                    if (v.equals(view)) {
                        view.setSelected(true);
                    } else {
                        view.setSelected(false);
                    }
                }

            }
            // Rebuilds the pages for the newly chosen set, which also returns the pager to its
            // first page.
            refreshEmoticonPanel();
        }
    };

    /**
     * Each cell view is expected to carry its EmoticonModel as its tag, set by the grid adapter.
     * While no listener is set, taps are ignored.
     */
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            EmoticonModel emotcionModel = (EmoticonModel) view.getTag();
            if (mEmoticonListener != null) {
                // Gif cells report their token. For static sets the cell at position mPageMaxSize,
                // 20 here, is the delete cell appended by getGridData.
                if (mCurrentEmoticonTab.type == 4
                        || mCurrentEmoticonTab.type == 5) {
                    mEmoticonListener.onGifEmoticonClick(emotcionModel.token);
                    Logger.d(TAG, "click gif emoticon");
                }else if (position == mPageMaxSize) {
                    mEmoticonListener.onDeleteClick();
                } else {
                	// Padded blank cells also reach this branch, with the empty string and the
                	// transparent resource.
                	String smileyCode = emotcionModel.emoStr;
                    mEmoticonListener.onSmileyEmoticonClick(emotcionModel.resourceId, smileyCode);
                }
            }

        }

    };

    /**
     * Takes up to mPageMaxSize gifs starting at page times mPageMaxSize and stops at the set's
     * end, so the last page may be short. With 10 gifs at 8 per page, page 1 gets only indices 8
     * and 9. The same code string is passed for both string arguments.
     */
    private ArrayList<EmoticonModel> getGifGridData(int page) {
        ArrayList<EmoticonModel> ls = new ArrayList<EmoticonModel>();
        int startIndex = mPageMaxSize * page;
        int resId;
        String emoStr;
        for (int i = 0; (startIndex+i) < getEmoticonCount() && i < mPageMaxSize; i++) {
            int idx = startIndex + i;
        	resId = getSmileyResId(idx);
        	emoStr = getEmoticonString(idx);
            EmoticonModel model = new EmoticonModel(resId, emoStr,emoStr);
            ls.add(model);
        }
        return ls;
    }
    // each page holds mPageMaxSize smileys plus a trailing delete cell
    private ArrayList<EmoticonModel> getGridData(int page) {
        // Always returns mPageMaxSize + 1 cells, so every static page keeps the same shape with
        // the delete cell last.
        ArrayList<EmoticonModel> ls = new ArrayList<EmoticonModel>();
        int startIndex = mPageMaxSize * page;
        int resId;
        String emoStr;
        int len = mPageMaxSize + 1;
        int count = getEmoticonCount();
        for (int i = 0; i < len; i++) {
            int idx = startIndex + i;
            // Cells past the set's end are blank, which keeps the grid full. With 45 smileys, page
            // 2 starts at 40: cells 0 to 4 hold smileys 40 to 44, and cells 5 to 19 are blank.
            if (idx >= count)
            {
                resId = android.R.color.transparent;
                emoStr = "";
                    
            }
            else
            {
            	resId = getSmileyResId(idx);
            	emoStr = getEmoticonString(idx);
            }
            EmoticonModel model = new EmoticonModel(resId, emoStr);
            ls.add(model);
        }
        // Only the resource is replaced, so this cell keeps whatever string its index produced; on
        // page 0 of 45 that is smiley 20's code. onItemClick tests the position before reading the
        // string, so the string is not used.
        ls.get(len - 1).resourceId = Emoticon.SMILEY_DEL_RES_ID;
        return ls;
    }
	
	/**
	 * Receives cell taps: onSmileyEmoticonClick gets the resource id and text code,
	 * onGifEmoticonClick gets the gif's token, and onDeleteClick fires for the delete cell.
	 */
	public interface EmoticonListener {
		public void onSmileyEmoticonClick(int resId,String emoticonStr);

		public void onGifEmoticonClick(String emoticonStr);

		public void onDeleteClick();

	}

}
