/*
 * Builds the chat emoticon panel: a row of tabs picks an emoticon set, and that set is split into
 * pages of grid cells shown in a ViewPager, each page ending in a delete slot. The chosen set is
 * held in selectedTab.sendType, and the icon, code, count, page-size and column helpers all branch
 * on it. Pages for sets 1 to 3 are sized from the fragment's measured height, so the first
 * refreshPages call waits for a global layout pass. Every cell that is built is appended to
 * pageItems in page order, and click positions are mapped back into that list.
 */
package com.mivator.main_message.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.common.base.fragment.BaseFragment;
import com.common.utils.SmileyHelper;
import com.mivator.service.util.Logger;
import com.mivator.main.R;
import com.mivator.main_message.adapter.ChatBottomViewPagerAdapter;
import com.mivator.main_message.adapter.EmoticonPanelAdapter;
import com.mivator.main_message.model.ItemHolder;
import com.mivator.main_message.model.ItemTag;

import java.util.ArrayList;
import java.util.List;

import com.mivator.ui.util.DensityUtility;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * The lint check is silenced because of the listener constructor; a recreated fragment gets the
 * empty constructor and has no listener until setEmoticonListener is called.
 */
@SuppressLint("ValidFragment")
public class ChatBottomEmoticonFragment extends BaseFragment {
    private EmoticonListener listener;
    private SmileyHelper emoticonProvider;

    public ChatBottomEmoticonFragment() {
        // The helper is fetched through the application context, because the fragment has no
        // activity attached while it is being constructed.
        this.emoticonProvider = SmileyHelper.getInstance(ThreadUtils.getAppContext());
    }

    public ChatBottomEmoticonFragment(EmoticonListener listener) {
        super();
        this.listener = listener;
        this.emoticonProvider = SmileyHelper.getInstance(ThreadUtils.getAppContext());
    }

    public interface EmoticonListener {
        void onDeleteClicked();

        void onEmoticonSelected(int emoticonId, String emoticon);

        void onGifSelected(String name);
    }

    /**
     * Both values are recomputed in refreshPages; the click handler reads itemsPerPage to turn a
     * grid position into a pageItems index.
     */
    private int pageCount = 0;
    private int itemsPerPage = 0;

    /**
     * Looks up the icon at this index in the set chosen by sendType; a sendType outside 1 to 5
     * yields 0.
     */
    private int getIconResource(int index) {
        if(selectedTab.sendType == 1){
            return emoticonProvider.getSmileyResId(index);

        }else if(selectedTab.sendType == 2){

            return emoticonProvider.getMivatorResId(index);

        }else if(selectedTab.sendType == 3){

            return emoticonProvider.getMivatorYellowResId(index);

        } else if(selectedTab.sendType == 5){

            return emoticonProvider.getUglilyUncleResId(index);

        } else if(selectedTab.sendType == 4){

            return emoticonProvider.getBlueResId(index);
        }
        return 0;
    }
    /**
     * Same branching as getIconResource, but returns the emoticon's code; an unmatched sendType
     * yields an empty string.
     */
    private String getEmoticonName(int index) {
        if(selectedTab.sendType == 1){
            return emoticonProvider.getSmileyCode(index);

        }else if(selectedTab.sendType == 2){

            return emoticonProvider.getMivatorCode(index);

        }else if(selectedTab.sendType == 3){

            return emoticonProvider.getMivatorYellowCode(index);

        }else if(selectedTab.sendType == 5){

            return emoticonProvider.getUglilyUncleCode(index);

        }else if(selectedTab.sendType == 4){

            return emoticonProvider.getBlueCode(index);
        }
        return "";
    }


    /**
     * Five tab holders get views in renderTabs, but only defaultTab, hahaTab and xyTab are added
     * to the tab panel or answered by the click handler.
     */
    private ItemHolder defaultTab = new ItemHolder();
    private ItemHolder xyTab = new ItemHolder();
    private ItemHolder hahaTab = new ItemHolder();
    private ItemHolder gifTab = new ItemHolder();
    private ItemHolder extraTab = new ItemHolder();
    /**
     * Starts on set 1. It is a separate ItemTag from the tabs' own items, and tab clicks change
     * its sendType in place.
     */
    private ItemTag selectedTab = new ItemTag(1);

    /**
     * A flat list of the cells of every page built since the last clear, itemsPerPage + 1 per page
     * in page order; the click handler indexes it by page and position.
     */
    private ArrayList<ItemTag> pageItems = new ArrayList<ItemTag>();


    /**
     * Only logs finger moves; it returns false, so the touch still reaches the tab's click
     * handling.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    Logger.d("ChatBottomEmoticonFragment", "emoticon on touch x : " + event.getRawX()
                            + " , y : " + event.getRawY());
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    /**
     * Fills itemsPerPage + 1 cells starting at index*itemsPerPage. Slots past the set's end stay
     * as transparent blanks, and the last slot becomes the delete icon. Example: itemsPerPage 20
     * and 30 emoticons give page 1 real cells for 20 to 29, ten blanks and the delete icon in slot
     * 20.
     */
    private ArrayList<ItemTag> buildPageItems(int index) {
        ArrayList<ItemTag> ret = new ArrayList<>();
        int startIndex = itemsPerPage * index;
        int totalCount = getTotalCount();

        // one extra slot per page holds the delete button
        for (int i = 0; i < (itemsPerPage + 1); i++) {
            int resId = android.R.color.transparent;
            String name = "";
            if (startIndex + i < totalCount) {
                resId = getIconResource(startIndex + i);
                name = getEmoticonName(startIndex +i);
            }
            ret.add(new ItemTag(resId, name));
        }
        // The last slot's id is replaced with the delete drawable whatever that slot held before;
        // its name is left unchanged.
        ret.get(itemsPerPage).id = R.drawable.del;
        // Appending here means pages must be built in order after a clear, or click indexes will
        // point at the wrong cells.
        pageItems.addAll(ret);
        return ret;
    }


    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int index) {
            // Marks the dot of the newly shown page and resets all the others.
            for (int i = 0; i < navigator.getChildCount(); i++) {
                ImageView iv = (ImageView) navigator.getChildAt(i);
                if (i == index) {
                    iv.setBackgroundResource(R.drawable.chat_bottom_navi_selected);
                } else {
                    iv.setBackgroundResource(R.drawable.chat_bottom_navi_normal);
                }
            }

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

    /**
     * Each branch highlights the clicked tab's background, clears the other four, stores the set
     * number (1, 2 or 3) in selectedTab and marks only the clicked child of tabPanel as selected.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (v == defaultTab.getView()) {
                v.setBackgroundColor(getResources().getColor(R.color.chat_attachment_bg));
                xyTab.getView().setBackgroundColor(getResources().getColor(R.color.transparent));
                hahaTab.getView().setBackgroundColor(getResources().getColor(R.color.transparent));
                gifTab.getView().setBackgroundColor(getResources().getColor(R.color.transparent));
                extraTab.getView().setBackgroundColor(getResources().getColor(R.color.transparent));
                selectedTab.setSendType(1);
                int viewCount = tabPanel.getChildCount();
                for (int i = 0; i < viewCount; i++) {
                    View view = tabPanel.getChildAt(i);
                    if (v.equals(view)) {
                        view.setSelected(true);
                    } else {
                        view.setSelected(false);
                    }
                }
            } else if (v == xyTab.getView()) {
                v.setBackgroundColor(getResources().getColor(R.color.chat_attachment_bg));
                defaultTab.getView().setBackgroundColor(getResources().getColor(R.color.transparent));
                hahaTab.getView().setBackgroundColor(getResources().getColor(R.color.transparent));
                gifTab.getView().setBackgroundColor(getResources().getColor(R.color.transparent));
                extraTab.getView().setBackgroundColor(getResources().getColor(R.color.transparent));

                selectedTab.setSendType(2);
                int viewCount = tabPanel.getChildCount();
                for (int i = 0; i < viewCount; i++) {
                    View view = tabPanel.getChildAt(i);
                    if (v.equals(view)) {
                        view.setSelected(true);
                    } else {
                        view.setSelected(false);
                    }
                }
            } else if (v == hahaTab.getView()) {
                v.setBackgroundColor(getResources().getColor(R.color.chat_attachment_bg));
                defaultTab.getView().setBackgroundColor(getResources().getColor(R.color.transparent));
                xyTab.getView().setBackgroundColor(getResources().getColor(R.color.transparent));
                gifTab.getView().setBackgroundColor(getResources().getColor(R.color.transparent));
                extraTab.getView().setBackgroundColor(getResources().getColor(R.color.transparent));

                selectedTab.setSendType(3);
                int viewCount = tabPanel.getChildCount();
                for (int i = 0; i < viewCount; i++) {
                    View view = tabPanel.getChildAt(i);
                    if (v.equals(view)) {
                        view.setSelected(true);
                    } else {
                        view.setSelected(false);
                    }
                }
            }
            // Clearing before the rebuild keeps pageItems holding only the new set's cells; a
            // click on an unmatched view still rebuilds with the old set.
            pageItems.clear();
            refreshPages();
        }
    };

    /**
     * For sets 1 to 3, counts the 50dp rows that fit below one 50dp strip, takes 7 cells per row
     * and keeps one cell for delete. Example: if 50dp is 150px and the height is 650px,
     * (650-150)/150 = 3 rows, 3*7-1 = 20 emoticons. Sets 4 and 5 use 8, and any other set uses 0.
     */
    private int getItemsPerPage() {
        int ipp = 0;
        if(selectedTab.sendType == 1 || selectedTab.sendType == 2 || selectedTab.sendType == 3) {
            // Integer division happens before the multiplication by 7, so only whole rows count.
            // getView() must already be laid out for the height to be meaningful.
            ipp = ((getView().getMeasuredHeight() - DensityUtility.dip2px(ThreadUtils.getAppContext(), 50.0F))
                    / DensityUtility.dip2px(ThreadUtils.getAppContext(), 50.0F) * 7) - 1;
        }else if(selectedTab.sendType == 4 ||selectedTab.sendType == 5){
            ipp = 8;
        }
         return ipp;
    }

    /**
     * The 7 columns for sets 1 to 3 match the 7 cells per row used in getItemsPerPage.
     */
    private int getColumnCount() {
        if(selectedTab.sendType == 1 || selectedTab.sendType == 2 || selectedTab.sendType == 3) {
            return 7;
        }
        return 4;
    }

    private int getTotalCount() {
        if(selectedTab.sendType == 1){
           return  emoticonProvider.getSmileyCount();
        }else if(selectedTab.sendType == 2){
            return emoticonProvider.getMivatorCount();
        }else if(selectedTab.sendType == 3){
            return emoticonProvider.getMivatorYellowCount();
        } else if(selectedTab.sendType == 5){
            return emoticonProvider.getUglilyUncleCount();
        } else if(selectedTab.sendType == 4){
            return emoticonProvider.getBlueCount();
        }
        return 0;
    }

    private void refreshPages() {
        // Resets the panel: clears the dots, shows the pager and navigator again, and hides and
        // empties the download panel.
        navigator.removeAllViews();
        int totalCount = getTotalCount();
        viewPager.setVisibility(View.VISIBLE);
        navigatorPanel.setVisibility(View.VISIBLE);
        downloadPanel.setVisibility(View.GONE);
        downloadPanel.removeAllViews();
        List<View> pages = new ArrayList<View>();
        itemsPerPage = getItemsPerPage();
        // Ceiling division: 30 emoticons at 20 per page give (30+19)/20 = 2 pages. With 0
        // emoticons the loop never runs, so the pager keeps its old pages while the dots are
        // cleared.
        pageCount = (totalCount + itemsPerPage - 1) / itemsPerPage;
        if(pagerAdapter == null) {
            pagerAdapter = new ChatBottomViewPagerAdapter(viewPager);
        }
        for (int index = 0; index < pageCount; index++) {
            // A grid the adapter already holds for this index is reused; only a newly inflated
            // grid gets the click listener attached.
            GridView grid = (GridView) pagerAdapter.getPage(index);
            if(grid == null) {
                grid = (GridView) inflater.inflate(R.layout.layout_smiley_grid, null);
                grid.setOnItemClickListener(itemClickListener);
            }
            grid.setNumColumns(getColumnCount());
            // A reused grid's adapter gets the new page data; a new grid gets a fresh adapter
            // built from the same call, so each page's cells are appended to pageItems exactly
            // once.
            EmoticonPanelAdapter adapter = (EmoticonPanelAdapter) grid.getAdapter();
            if(adapter != null) {
                adapter.setData(buildPageItems(index));
            }else {
                adapter = new EmoticonPanelAdapter(getActivity(), buildPageItems(index));
            }
            grid.setAdapter(adapter);
            pages.add(grid);
            // Dots are added only when there are several pages, with the first marked selected to
            // match page 0.
            if (pageCount > 1) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = DensityUtility.dip2px(getActivity(), 9.0F);
                params.rightMargin = DensityUtility.dip2px(getActivity(), 9.0F);
                ImageView iconView = new ImageView(getActivity());
                if (index == 0) {
                    iconView.setBackgroundResource(R.drawable.chat_bottom_navi_selected);
                } else {
                    iconView.setBackgroundResource(R.drawable.chat_bottom_navi_normal);
                }
                navigator.setVisibility(View.VISIBLE);
                navigator.addView(iconView, params);
            }

            // This runs inside the loop, so after each page is added the pager is given the page
            // list so far and reset to page 0.
            if (pages.size() > 0) {
                pagerAdapter.setPages(pages);
                pagerAdapter.notifyDataSetChanged();
                viewPager.setAdapter(pagerAdapter);
                viewPager.setCurrentItem(0);
            }
            pagerAdapter.notifyDataSetChanged();

        }
    }


    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            int x = viewPager.getCurrentItem();
            // Each page holds itemsPerPage + 1 cells in pageItems, so the flat index is
            // x*(itemsPerPage+1)+position. Example: 20 per page, page 1, position 5 gives 20+5+1 =
            // 26.
            int index = x * itemsPerPage + (position + x);
            ItemTag item = pageItems.get(index);
            if (listener != null) {
                // Sets 4 and 5 send the cell's extra value as a GIF and do not treat the last slot
                // as delete.
                if (selectedTab.sendType == 4 || selectedTab.sendType == 5) {
                    listener.onGifSelected( item.extra);
                    Logger.d("ChatBottomEmoticonFragment", "click gif emoticon");
                } else {
                    String emoticon = item.name;
                    // Position itemsPerPage is the trailing slot that buildPageItems turned into
                    // the delete button.
                    if (position == itemsPerPage) {
                        listener.onDeleteClicked();
                    } else {
                        listener.onEmoticonSelected(item.id, emoticon);
                    }
                }
            }
        }
    };


    /**
     * These are assigned in the private initViews, and inflater is stored just before that from
     * the framework call.
     */
    private ViewGroup navigator;
    private ViewGroup tabPanel;
    private ViewPager viewPager;
    private ChatBottomViewPagerAdapter pagerAdapter;
    private View navigatorPanel;
    private LinearLayout downloadPanel;

    private LayoutInflater inflater;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat_bottom_emoticon;
    }

    @Override
    public void initData(Bundle state) {

    }

    /**
     * Needs rootView and inflater already set; it finds the views, creates the pager adapter that
     * refreshPages reuses, wires up page changes and draws the tabs.
     */
    private void initViews() {
        navigatorPanel = rootView.findViewById(R.id.chat_bottom_emoticon_navigator_panel);
        viewPager = (ViewPager) rootView.findViewById(R.id.chat_bottom_emoticon_viewpager);
        tabPanel = (ViewGroup) rootView.findViewById(R.id.chat_bottom_emoticon_tab_panel);
        navigator = (ViewGroup) rootView.findViewById(R.id.chat_bottom_emoticon_navigator);
        downloadPanel = (LinearLayout) rootView.findViewById(R.id.emoticon_download_panel);
        pagerAdapter = new ChatBottomViewPagerAdapter(viewPager);
        viewPager.setPageMargin(3);
        viewPager.setOnPageChangeListener(pageChangeListener);
        viewPager.setAdapter(pagerAdapter);
        renderTabs();
    }
    /**
     * Makes sure the first page build happens only once, on the first layout with a real height.
     */
    private boolean initialized;
    /**
     * Holds the last positive measured height; it is only read by the log line.
     */
    private int viewHeight;
    @Override
    public void initViews(LayoutInflater inflater, ViewGroup container, final View view, Bundle state) {
        this.inflater = inflater;
        initViews();
        // This listener is never removed, so it fires on every layout pass, but after the first
        // positive height it only updates viewHeight and later size changes do not rebuild the
        // pages.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = view.getMeasuredHeight();
                if (height > 0) {
                    viewHeight = height;
                    if (!initialized) {
                        refreshPages();
                        initialized = true;
                    }
                }
                Log.d("test", "onGlobalLayout, height:" + viewHeight);
            }
        });
    }


    public void setEmoticonListener(EmoticonListener l) {
        this.listener = l;
    }

    /**
     * Inflates views for all five tab holders, but adds only three to the panel, in the order
     * default, haha, xy, each 70x40dp with a 25dp icon.
     */
    public void renderTabs() {
        tabPanel.removeAllViews();
        defaultTab.setView(inflater.inflate(R.layout.layout_emoticon_tabwidget_item, null));
        xyTab.setView(inflater.inflate(R.layout.layout_emoticon_tabwidget_item, null));
        hahaTab.setView(inflater.inflate(R.layout.layout_emoticon_tabwidget_item, null));
        gifTab.setView(inflater.inflate(R.layout.layout_emoticon_tabwidget_item, null));
        extraTab.setView(inflater.inflate(R.layout.layout_emoticon_tabwidget_item, null));

        // The default tab's background is highlighted here whatever set selectedTab holds.
        defaultTab.getView().setBackgroundColor(getResources().getColor(R.color.chat_attachment_bg));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                DensityUtility.dip2px(getActivity(), 70.0F), DensityUtility.dip2px(getActivity(), 40.0F));
        int defaultSize = DensityUtility.dip2px(getActivity(), 25.0F);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(defaultSize, defaultSize);
        ImageView emoticonIcon = (ImageView) defaultTab.getView().findViewById(R.id.emoticon_tabwidget_item_view);
        emoticonIcon.setBackgroundResource(R.drawable.default_emoticon_tab);
        defaultTab.setItem(new ItemTag(1));
        defaultTab.getView().setOnClickListener(tabClickListener);
        defaultTab.getView().setOnTouchListener(touchListener);
        tabPanel.addView(defaultTab.getView(), params);
        emoticonIcon.setLayoutParams(lp);
        ImageView hahaIcons = (ImageView) hahaTab.getView().findViewById(R.id.emoticon_tabwidget_item_view);
        hahaIcons.setImageResource(R.drawable.xy_emoticon_haha);
        hahaTab.setItem(new ItemTag(3));
        hahaTab.getView().setOnClickListener(tabClickListener);
        hahaTab.getView().setOnTouchListener(touchListener);
        tabPanel.addView(hahaTab.getView(), params);
        hahaIcons.setLayoutParams(lp);

        ImageView xyIcon = (ImageView) xyTab.getView().findViewById(R.id.emoticon_tabwidget_item_view);
        xyIcon.setBackgroundResource(R.drawable.xy_emoticon_tab);
        xyTab.setItem(new ItemTag(2));
        // xyTab gets the click handler but not the logging touch listener the other two tabs get.
        xyTab.getView().setOnClickListener(tabClickListener);
        tabPanel.addView(xyTab.getView(), params);
        xyIcon.setLayoutParams(lp);

        // selectedTab is set when the field is declared, so this branch runs only if it was
        // nulled. Otherwise the tab matching sendType 1, 2 or 3 is marked, and sendType 4 or 5
        // marks none.
        if (selectedTab == null) {
            selectedTab = defaultTab.getItem();
            defaultTab.getView().setSelected(true);
        } else {
            if (selectedTab.sendType == 3) {
                hahaTab.getView().setSelected(true);
            } else if (selectedTab.sendType == 1) {
                defaultTab.getView().setSelected(true);
            } else if (selectedTab.sendType == 2) {
                xyTab.getView().setSelected(true);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }


}
