/*
 * Shows the chat attachment choices as a paged grid. Each page is a GridView of up to eight
 * entries taken from a shared static table and placed in a ViewPager, with one dot per page when
 * there is more than one page. initViews finds the views, points the table at the built-in
 * entries, sets the page size and then calls renderPages, which needs navigator and viewPager
 * already set. A tap on a cell goes first to an optional plain item listener, then is mapped by
 * the cell's attachment ID to one AttachmentListener callback.
 */
package com.mivator.main_message.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.common.base.fragment.BaseFragment;
import com.mivator.main.R;
import com.mivator.main_message.adapter.ChatBottomViewPagerAdapter;
import com.mivator.main_message.adapter.GridAttachmentAdapter;

import java.util.ArrayList;
import java.util.List;

import com.mivator.ui.util.DensityUtility;

/**
 * The lint check is silenced because of the listener constructor; a fragment the system recreates
 * gets the empty constructor, so its listener stays null until setAttachmentListener is called.
 */
@SuppressLint("ValidFragment")
public class ChatBottomAttachmentFragment extends BaseFragment {

    private AttachmentListener listener;
    private AdapterView.OnItemClickListener itemClickListener;
    private ViewPager viewPager;
    private ViewGroup navigator;
    /**
     * pageCount and pageSize stay zero until initViews fills them.
     */
    private int pageCount = 0;
    private int pageSize = 0;

    public ChatBottomAttachmentFragment() {
    }

    public ChatBottomAttachmentFragment(AttachmentListener listener) {
        this.listener = listener;
    }

    public static class AttachmentPages {
        /* Array Element: {Attachment Id, Attachment icon, Attachment name} */
        public static final int[][] attachmentItems = {
                {3, R.drawable.chat_attachment_panel_dashang_selector, R.string.attachment_panel_dashang},
                {2, R.drawable.chat_attachment_picture_selector, R.string.attachment_panel_picture},
                {1, R.drawable.chat_attachment_photo_selector, R.string.attachment_panel_photo}
        };

        /**
         * Static, so every instance shares it; it must be set before getPageItems runs, and
         * initViews sets it to attachmentItems.
         */
        public static int[][] items = null;

    }


    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int index) {

            // There is one dot per page only when there are several pages; with a single page the
            // navigator is empty and this loop does nothing.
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
     * Returns the rows from page*pageSize up to the next page's start, cut at the table's end.
     * With pageSize 8 and 3 entries, page 0 gets rows 0 to 2. The row arrays are shared with the
     * table, not copied.
     */
    private int[][] getPageItems(int page) {
        int startIndex = pageSize * page;
        int endIndex = startIndex + pageSize;
        endIndex = Math.min(endIndex, AttachmentPages.items.length);
        int[][] pageItems = new int[endIndex - startIndex][];
        for (int i = 0; i < pageItems.length; i++) {
            pageItems[i] = AttachmentPages.items[startIndex + i];
        }
        return pageItems;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat_bottom_attachment;
    }

    @Override
    public void initData(Bundle state) {

    }

    @Override
    public void initViews(LayoutInflater inflater, ViewGroup container, View view, Bundle savedInstanceState) {
        viewPager = (ViewPager) view.findViewById(R.id.chat_bottom_attachment_viewpager);
        navigator = (ViewGroup) view.findViewById(R.id.chat_bottom_attachment_navigator);
        AttachmentPages.items = AttachmentPages.attachmentItems;
        pageSize = 8;
        // Ceiling division: 3 entries with a page size of 8 give (3+7)/8 = 1 page, and an empty
        // table gives 0 pages.
        pageCount = (AttachmentPages.items.length + pageSize - 1) / pageSize;
        renderPages();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
        this.itemClickListener = l;
    }

    public void setAttachmentListener(AttachmentListener l) {
        this.listener = l;
    }

    public void renderPages() {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        List<View> pages = new ArrayList<>();
        // Old dots are removed first so that rendering again does not add duplicates.
        navigator.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            GridView grid = (GridView) layoutInflater.inflate(R.layout.layout_attachment_grid, null);
            GridAttachmentAdapter adapter = new GridAttachmentAdapter(getActivity(), getPageItems(i));
            grid.setOnItemClickListener(gridItemClickListener);
            grid.setAdapter(adapter);
            pages.add(grid);
            // Dots are added only for several pages; the first is marked selected to match the
            // setCurrentItem(0) below.
            if (pageCount > 1) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = DensityUtility.dip2px(getActivity(), 9.0F);
                params.rightMargin = DensityUtility.dip2px(getActivity(), 9.0F);
                ImageView iconView = new ImageView(getActivity());
                if (i == 0) {
                    iconView.setBackgroundResource(R.drawable.chat_bottom_navi_selected);
                } else {
                    iconView.setBackgroundResource(R.drawable.chat_bottom_navi_normal);
                }
                navigator.addView(iconView, params);
            }
        }
        viewPager.setPageMargin(3);
        viewPager.setOnPageChangeListener(pageChangeListener);
        viewPager.setCurrentItem(0);
        // With zero pages no adapter is set, and the pager keeps whatever adapter it had.
        if (pages.size() > 0) {
            ChatBottomViewPagerAdapter adapter = new ChatBottomViewPagerAdapter(pages);
            viewPager.setAdapter(adapter);
        }
    }


    private AdapterView.OnItemClickListener gridItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(parent, view, position, id);
            }
            if (listener != null) {
                // The cell's tag must be a GridAttachmentAdapter.AttachmentViewHolder, because its
                // attachmentId picks the callback.
                GridAttachmentAdapter.AttachmentViewHolder item = (GridAttachmentAdapter.AttachmentViewHolder) view.getTag();
                // IDs 0, 1, 2, 3, 5 and 7 each map to one callback, and any other ID is ignored.
                // With the table set in initViews, only IDs 1 to 3 occur.
                switch (item.attachmentId) {
                    case 0:
                        listener.onLocationSelected();
                        break;
                    case 1:
                        listener.onPhotoSelected();
                        break;
                    case 2:
                        listener.onPictureSelected();
                        break;
                    case 3:
                        listener.onDashangSelected();
                        break;
                    case 5:
                        listener.onFileSelected();
                        break;
                    case 7:
                        listener.onVideoSelected();
                        break;
                    default:
                        break;
                }

            }
        }
    };

    /**
     * One callback for each attachment kind; the grid click handler calls at most one of them per
     * tap.
     */
    public interface AttachmentListener {
        void onPhotoSelected();

        void onPictureSelected();

        void onDashangSelected();

        void onLocationSelected();

        void onFileSelected();

        void onVideoSelected();
    }
}
