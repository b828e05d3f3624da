/*
 * Builds the attachment panel under the chat input. It splits the static action table into pages
 * of up to eight grid cells and shows each page as a GridView inside a ViewPager, with dot
 * indicators when there is more than one page. createView points the shared static
 * ATTACHMENT_PANEL_DATA at the default table and sizes the pages before initView runs. getGridData
 * then reads that static table for each page. Taps go first to an optional external item listener,
 * then by the cell's action id to the matching AttachmentListener callback.
 */
package com.mivator.fragment;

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

import com.mivator.adapter.AttachmentPanelAdapter;
import com.mivator.adapter.ChatBottomViewPagerAdapter;
import com.mivator.main.R;
import com.mivator.ui.util.DensityUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * @TODO: 聊天页面底部附件选择item栏
 */
 @SuppressLint("ValidFragment")
public class ChatBottomAttachmentFragment extends BaseFragment {
    private ViewPager mViewPager;
    private ViewGroup mNavigatorView; // viewPager指示图片
    private int mPageCount = 0; //几页
    private int mPageAttachmentMaxCount = 0; //一页中最大显示多少项
    private AttachmentListener mAttachmentListener; //item点击事件回调
    private AdapterView.OnItemClickListener mExternalItemClickListener;

    public ChatBottomAttachmentFragment() {
    }

    public ChatBottomAttachmentFragment(AttachmentListener attachmentListener) {
        mAttachmentListener = attachmentListener;
    }

    public void setListener(AttachmentListener attachmentListener) {
        mAttachmentListener = attachmentListener;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container,
            View parentView, Bundle extral) {

        mViewPager = (ViewPager) parentView.findViewById(R.id.chat_bottom_attachment_viewpager);
        mNavigatorView = (ViewGroup) parentView.findViewById(R.id.chat_bottom_attachment_navigator);
        // Shared static state: each instance resets the table to the default here. This must
        // happen before getGridData reads it, because the table is null until assigned.
        Attachment.ATTACHMENT_PANEL_DATA = Attachment.ATTACHMENT_PANEL_DATA_DEFAULT;
        mPageAttachmentMaxCount = ATTACHMENT_GRID_COLUMS * ATTACHMENT_GRID_LINES;
        // Ceiling division: the three default items give (3 + 8 - 1) / 8 = 1 page, and ten items
        // would give (10 + 7) / 8 = 2 pages.
        mPageCount = ((Attachment.ATTACHMENT_PANEL_DATA.length + mPageAttachmentMaxCount) - 1) / mPageAttachmentMaxCount;
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat_bottom_attachment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mExternalItemClickListener = listener;
    }

    /**
     * viewPager初始化
     */
    public void initView() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        List<View> gridViewList = new ArrayList<View>();
        // Cleared first so that calling initView again does not add duplicate dots.
        mNavigatorView.removeAllViews();
        for (int i = 0; i < mPageCount; i++) {
            GridView grid = (GridView) inflater.inflate(
                    R.layout.layout_attachment_grid, null);
            AttachmentPanelAdapter adapter = new AttachmentPanelAdapter(
                    getActivity(), getGridData(i));
            grid.setOnItemClickListener(mOnItemClickListener);
            grid.setAdapter(adapter);
            gridViewList.add(grid);
            // A single page gets no dots. With several pages, page 0's dot starts selected to
            // match setCurrentItem(0).
            if (mPageCount > 1) {
                // for navigator
                LinearLayout.LayoutParams naviItemLp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                naviItemLp.leftMargin = DensityUtility.dip2px(getActivity(), 9);
                naviItemLp.rightMargin = DensityUtility.dip2px(getActivity(), 9);
                ImageView navImage = new ImageView(getActivity());
                if (i == 0) {
                    navImage.setBackgroundResource(R.drawable.chat_bottom_navi_selected);
                } else {
                    navImage.setBackgroundResource(R.drawable.chat_bottom_navi_normal);
                }
                mNavigatorView.addView(navImage, naviItemLp);
            }
        }
        mViewPager.setPageMargin(3);
        mViewPager.setOnPageChangeListener(mOnPageChangeListener);
        mViewPager.setCurrentItem(0);
        // With zero pages no adapter is set and the pager stays empty.
        if (gridViewList.size() > 0) {
            ChatBottomViewPagerAdapter adapter = new ChatBottomViewPagerAdapter(gridViewList);
            mViewPager.setAdapter(adapter);
        }
    }

    /**
     * 切换页面指示效果
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // Relies on one dot per page in page order, so each child index equals a page
            // position; with no dots the loop does nothing.
            for (int i = 0; i < mNavigatorView.getChildCount(); i++) {
                ImageView navImage = (ImageView) mNavigatorView.getChildAt(i);
                if (i == position) {
                    navImage.setBackgroundResource(R.drawable.chat_bottom_navi_selected);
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
     * @param page 第几页
     * @return 该页中全部item项
     */
    private int[][] getGridData(int page) { //返回其中一页页,里面显示项数据
        // Each page covers [start, min(end, length)): page 0 of three items gives rows 0 to 2, and
        // page 1 of ten items gives rows 8 and 9.
        int start = mPageAttachmentMaxCount * page;
        int end = start + mPageAttachmentMaxCount;
        int[][] gridData = new int[Math.min(end, Attachment.ATTACHMENT_PANEL_DATA.length) - start][];
        for (int i = 0; i < gridData.length; i++) {
                // Each row is the same array object as in the static table, assigned by reference.
                gridData[i] = Attachment.ATTACHMENT_PANEL_DATA[start + i]; //数据为ATTACHMENT_PANEL_DATA_DEFAULT
        }
        return gridData;
    }

     /**
     * viewPager中每一项的点击事件
     */
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                int position, long id) {
            // The external listener runs first and does not stop the AttachmentListener dispatch
            // below.
            if (mExternalItemClickListener != null) {
                mExternalItemClickListener.onItemClick(parent, view, position, id);
            }

            if (mAttachmentListener != null) {
                // The action id is taken from the ViewHolder stored in the cell's tag, not from
                // the click position.
                AttachmentPanelAdapter.ViewHolder viewHolder = (AttachmentPanelAdapter.ViewHolder)view.getTag();
                // Ids with no matching case reach default and are ignored; the default table holds
                // only the photo, picture and dashang ids.
                switch (viewHolder.actionId) {
                    case Attachment.ATTACHMENT_SMILEY_ACTION_ID:
                        mAttachmentListener.onSmileyClick();
                        break;
                    case Attachment.ATTACHMENT_PHOTO_ACTION_ID:
                        mAttachmentListener.onPhotoClick();
                        break;
                    case Attachment.ATTACHMENT_PICTURE_ACTION_ID:
                        mAttachmentListener.onPictureClick();
                        break;
                    case Attachment.ATTACHMENT_DASHANG_ACTION_ID:
                        mAttachmentListener.onDashangClick();
                        break;
                    case Attachment.ATTACHMENT_POSITION_ACTION_ID:
                        mAttachmentListener.onPositionClick();
                       break;
                    case Attachment.ATTACHMENT_VISITING_CARD_ACTION_ID:
                        mAttachmentListener.onVisitingCardClick();
                        break;
                    default:
                        break;
                }
            }
        }
    };

    public interface AttachmentListener {
        public void onSmileyClick();
        public void onPhotoClick();
        public void onPictureClick();
        public void onDashangClick();
        public void onPositionClick();
        public void onVisitingCardClick();
    }

    public static class Attachment {
        public static final int ATTACHMENT_SMILEY_ACTION_ID = 0;
        public static final int ATTACHMENT_PHOTO_ACTION_ID = 1;
        public static final int ATTACHMENT_PICTURE_ACTION_ID = 2;
        public static final int ATTACHMENT_DASHANG_ACTION_ID = 3;
        public static final int ATTACHMENT_POSITION_ACTION_ID = 5;
        public static final int ATTACHMENT_VISITING_CARD_ACTION_ID = 7;
        /**
         * Each row is {action id, drawable, label string}, and row order decides which page and
         * cell an action lands in.
         */
        public static final int[][] ATTACHMENT_PANEL_DATA_DEFAULT = {
                {ATTACHMENT_PHOTO_ACTION_ID, R.drawable.chat_attachment_photo_selector, R.string.attachment_panel_photo},
                {ATTACHMENT_PICTURE_ACTION_ID, R.drawable.chat_attachment_picture_selector, R.string.attachment_panel_picture},
                {ATTACHMENT_DASHANG_ACTION_ID, R.drawable.chat_attachment_panel_dashang_selector, R.string.attachment_panel_dashang},
        };
        public static int[][] ATTACHMENT_PANEL_DATA = null;
    }

    /**
     * Four columns by two lines give eight cells per page.
     */
    public static final int ATTACHMENT_GRID_COLUMS = 4;
    public static final int ATTACHMENT_GRID_LINES = 2;
}
