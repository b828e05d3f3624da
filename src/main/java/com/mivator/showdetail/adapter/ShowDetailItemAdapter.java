/*
 * Flattens one show-detail entity into a single RecyclerView list of typed rows. The list starts
 * with the header and content rows (text, image, audio or video variants, tags, divider and tab).
 * These are followed by either comment rows or zan rows, depending on presenter.currentTab, and
 * then by one trailing filler row. Row types are plain ints shared by the fill methods,
 * getDataItemViewType and createViewHolder, which maps each type to a layout, while bindItem
 * dispatches on the binding class. Positions at or past items.size() are offset into commentItems
 * or zanItems, and an empty section holds a single placeholder row (13 or 14) that the add methods
 * remove first. Youku web views are tracked so the host can pause, resume and destroy them.
 */
package com.mivator.showdetail.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.common.utils.image.ImageUrlUtils2;
import com.mivator.adapter.XBaseRecyclerAdapter;
import com.mivator.heartbeat.entity.CommentEntity;
import com.mivator.heartbeat.entity.ZanEntity;
import main.mmwork.com.mmworklib.image.ImageLoader;
import com.mivator.main.R;
import com.mivator.main.databinding.BlankLayoutBinding;
import com.mivator.main.databinding.DetailTextItemBinding;
import com.mivator.main.databinding.ItemDetailCommentLayoutBinding;
import com.mivator.main.databinding.ItemShowDetailAudioBinding;
import com.mivator.main.databinding.ItemShowDetailImageLayoutBinding;
import com.mivator.main.databinding.ItemShowDetailVideoLayoutBinding;
import com.mivator.main.databinding.ItemShowYoukuVideoBinding;
import com.mivator.main.databinding.ItemZansIconBinding;
import com.mivator.main.databinding.LayoutApplaudNoDataBinding;
import com.mivator.main.databinding.LayoutNoDataBinding;
import com.mivator.main.databinding.ShowDetailHeaderBinding;
import com.mivator.main.databinding.ShowDetailTabBinding;
import com.mivator.main.databinding.ShowDetailTagsBinding;
import com.common.utils.ActivityIntentUtil;
import com.mivator.webview.BrowserLauncher;
import com.mivator.photo.PhotoBrowser;
import com.mivator.showdetail.entity.ShowDetailEntity;
import com.mivator.showdetail.entity.ShowDetailItemEntity;
import com.mivator.showdetail.entity.ShowDetailRow;
import com.mivator.showdetail.presenter.ShowDetailPresenter;
import com.mivator.showdetail.viewmodel.ShowDetailViewModel;
import com.mivator.widget.YoukuWebView;

import java.util.ArrayList;
import java.util.List;

import main.mmwork.com.mmworklib.utils.ThreadUtils;
import com.mivator.ui.util.DensityUtility;

/**
 * 展示详情
 */
public class ShowDetailItemAdapter extends XBaseRecyclerAdapter {

    private ShowDetailPresenter listener;
    /**
     * Height the filler row tries to fill; set through setContainerHeight, and 0 until then.
     */
    private int containerHeight;
    /**
     * 50dp converted to pixels; subtracted from the fill height when isCollapsed reports true.
     */
    private int offsetPx;
    /**
     * Header, content, tags, divider and tab rows; its size is the position where comment or zan
     * rows begin.
     */
    private List<ShowDetailRow> items = new ObservableArrayList<>();
    /**
     * Comment rows of type 10, or a single type-13 no-data row.
     */
    private List<ShowDetailRow> commentItems = new ObservableArrayList<>();
    /**
     * Zan rows of type 11, or a single type-14 no-data row.
     */
    private List<ShowDetailRow> zanItems = new ObservableArrayList<>();
    /**
     * Web view of each Youku row inflated so far; entries are removed only by destroyWebViews.
     */
    private List<YoukuWebView> webViews = new ArrayList<>();

    public ShowDetailItemAdapter(ShowDetailViewModel presenter, ShowDetailPresenter listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    /**
     * View model whose currentTab selects the lower section: 0 shows comments, 1 shows zans.
     */
    private ShowDetailViewModel presenter;
    /**
     * Assigned only by setRecyclerView; bindItem reads its layout manager when it sizes filler
     * rows.
     */
    private RecyclerView recyclerView;

    /**
     * Rebuilds items from scratch: a type-0 header row copying the entity's summary fields, one
     * row per content item, an optional tags row, and then the divider (8) and tab (9) rows, which
     * always come last.
     */
    private void fillItems(ShowDetailEntity data) {
        items.clear();

        ShowDetailRow row = new ShowDetailRow();
        row.type = 0;
        row.id = data.id;
        row.dynamicId = data.dynamicid;
        row.userId = data.userid;
        row.title = data.title;
        row.sysTime = data.systime;
        row.visitCount = data.visitCount;
        row.isRecommend = data.isRecommend;
        row.author = data.author;
        row.hasFavor = data.hasFavor;
        row.setExperience(data.experience);
        items.add(row);

        if (data.items != null) {
            for (ShowDetailItemEntity viewEntity : data.items) {
                row = new ShowDetailRow();
                // Content types map to row types as 1 to 1, 2 to 2 and 4 to 6; type 3 is chosen by
                // directPlayFlag below. Any other content type leaves row.type unset.
                if (viewEntity.type == 1) {
                    row.type = 1;
                } else if (viewEntity.type == 2) {
                    row.type = 2;
                } else if (viewEntity.type == 3) {
                    // Flag 2 gives type 4 only with a non-empty directPlayUrl; with an empty URL
                    // row.type is left unset. Flag 1 gives 5, and every other flag gives 3.
                    if (viewEntity.directPlayFlag == 2) {
                        if (!TextUtils.isEmpty(viewEntity.directPlayUrl)) {
                            row.type = 4;
                        }
                    } else if (viewEntity.directPlayFlag == 1) {
                        row.type = 5;
                    } else if (viewEntity.directPlayFlag == 0) {
                        row.type = 3;
                    } else {
                        row.type = 3;
                    }
                } else if (viewEntity.type == 4) {
                    row.type = 6;
                }
                row.setItem(viewEntity);
                items.add(row);
            }
        }

        //标签和相关用户
        if ((data.relatedTags != null && data.relatedTags.size() > 0) || (data.relatedUsers != null && data.relatedUsers.size() > 0)) {
            row = new ShowDetailRow();
            row.type = 7;
            row.setRelatedTags(data.relatedTags);
            row.setRelatedUsers(data.relatedUsers);
            items.add(row);
        }

        //分割
        row = new ShowDetailRow();
        row.type = 8;
        items.add(row);

        //标签
        row = new ShowDetailRow();
        row.type = 9;
        items.add(row);
    }

    /**
     * Adds one type-10 row per comment, or a single type-13 placeholder when there are none, so
     * the comment section never has zero rows.
     */
    private void fillComments(ShowDetailEntity data) {
        commentItems.clear();
        if (data.comments != null && data.comments.size() > 0) {
            for (CommentEntity comment : data.comments) {
                ShowDetailRow row = new ShowDetailRow();
                row.type = 10;
                row.setComment(comment);
                commentItems.add(row);
            }
        } else {
            ShowDetailRow row = new ShowDetailRow();
            row.type = 13;
            commentItems.add(row);
        }
    }

    /**
     * Collects, in display order, the content items of type-2 rows for the photo browser; type-6
     * rows use the image layout but are not included.
     */
    private List<ShowDetailItemEntity> getDetailItems() {
        List<ShowDetailItemEntity> itemEntityList = new ArrayList<>();
        for (ShowDetailRow row : items) {
            if (row.type == 2)
                itemEntityList.add(row.item);
        }
        return itemEntityList;
    }

    /**
     * Comment, zan and image rows get their position plus a fixed offset; for example, a comment
     * at position 12 gets 12 + 0x3000 = 12300. These ids follow the position, so they change
     * whenever rows shift.
     */
    @Override
    public long getItemId(int position) {
        if (getItemViewType(position) == 10)
            return position + 0x3000;
        else if (getItemViewType(position) == 11)
            return position + 0x5000;
        else if (getItemViewType(position) == 2)
            return position + 0x1000;
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder viewHolder, int position, boolean useDataBinding) {
        // The cast holds because both createViewHolder overloads return ItemViewHolder.
        bindItem((ItemViewHolder) viewHolder, position, useDataBinding);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view, int viewType) {
        return createViewHolder(view, viewType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean useDataBinding) {
        // Returns null for a view type that createViewHolder does not map.
        return createViewHolder(parent, viewType, useDataBinding);
    }

    /**
     * Inserts at the top, first dropping the type-13 placeholder when it is the only row, and then
     * refreshes the whole list.
     */
    public void addComment(CommentEntity comment) {
        if (commentItems.size() == 1 && commentItems.get(0).type == 13) {
            commentItems.clear();
        }
        ShowDetailRow row = new ShowDetailRow();
        row.type = 10;
        row.setComment(comment);
        commentItems.add(0, row);
        notifyDataSetChanged();
    }

    public void addZan(ZanEntity comment) {
        // True only when the list is exactly the single type-14 placeholder row.
        boolean placeholder = zanItems.size() == 1 && zanItems.get(0).type == 14;
        if (placeholder) {
            zanItems.clear();
        }
        ShowDetailRow row = new ShowDetailRow();
        row.type = 11;
        row.setZan(comment);
        zanItems.add(0, row);
        // Only notifies when the zan tab is showing, because zan rows occupy positions only then;
        // the change is notified at the first position after the content rows, as a change when
        // the zan took the placeholder's row.
        if (presenter.currentTab.get() == 1) {
            if (placeholder)
                notifyItemChanged(items.size());
            else
                notifyItemInserted(items.size());
        }
    }

    /**
     * Dispatches on the binding class created by createViewHolder. Content rows index items
     * directly by position, while comment and zan rows subtract items.size(). Nothing is bound
     * when useDataBinding is false or the holder has no binding.
     */
    public void bindItem(ItemViewHolder holder, int position, boolean useDataBinding) {
        if (useDataBinding) {
            ViewDataBinding binding = holder.binding;
            if (binding instanceof ShowDetailHeaderBinding) {
                ShowDetailHeaderBinding bind = (ShowDetailHeaderBinding) binding;
                bind.setListener(listener);
                bind.setPresenter(presenter);
                bind.executePendingBindings();
            } else if (binding instanceof DetailTextItemBinding) {
                DetailTextItemBinding bind = (DetailTextItemBinding) binding;
                bind.setItem(items.get(position));
                bind.executePendingBindings();
            } else if (binding instanceof ItemShowDetailImageLayoutBinding) {
                ItemShowDetailImageLayoutBinding bind = (ItemShowDetailImageLayoutBinding) binding;
                ShowDetailRow row = items.get(position);

                if (row != null && row.item != null && !TextUtils.isEmpty(row.item.imageUrl)) {
                    // A resolved URL containing ".gif" goes to gifView through ImageLoader, and
                    // any other URL goes to imageView. The unused view is set to GONE so a
                    // recycled holder never shows both.
                    String url = ImageUrlUtils2.getUrl(row.item.imageUrl);
                    if (url.contains(".gif")) {
                        bind.gifView.setVisibility(View.VISIBLE);
                        bind.imageView.setVisibility(View.GONE);
                        ImageLoader.loadImage(bind.gifView, url);
                        bind.gifView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (v.getContext() instanceof Activity) {
                                    Activity activity = (Activity) v.getContext();
                                    //点击图片预览
                                    List<ShowDetailItemEntity> list = getDetailItems();
                                    // Uses the position captured at bind time and finds its item
                                    // among the image items when clicked; an index of -1 (for
                                    // example, a type-6 row) opens nothing.
                                    int index = list.indexOf(items.get(position).getItem());
                                    if (index != -1)
                                        PhotoBrowser.show(activity, list, index);
                                }
                            }
                        });
                    } else {
                        bind.gifView.setVisibility(View.GONE);
                        bind.imageView.setVisibility(View.VISIBLE);
                        bind.imageView.loadImage(Uri.parse(url), false, null);
                        bind.imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (v.getContext() instanceof Activity) {
                                    Activity activity = (Activity) v.getContext();
                                    //点击图片预览
                                    List<ShowDetailItemEntity> list = getDetailItems();
                                    int index = list.indexOf(items.get(position).getItem());
                                    if (index != -1)
                                        PhotoBrowser.show(activity, list, index);
                                }
                            }
                        });
                    }
                }
                // Set after the manual image handling so the layout's own bound fields also
                // reflect this row.
                bind.setItem(items.get(position));
                bind.executePendingBindings();
                // Returning false leaves each touch unconsumed, so the normal click and scroll
                // handling still runs.
                bind.contentLayout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        return false;
                    }
                });
            } else if (binding instanceof ItemShowDetailAudioBinding) {
                ItemShowDetailAudioBinding bind = (ItemShowDetailAudioBinding) binding;
                bind.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the row item's mediaUrl through BrowserLauncher, using the
                        // position captured at bind time.
                        BrowserLauncher.openUrl(v.getContext(), items.get(position).item.mediaUrl);
                    }
                });
                bind.setItem(items.get(position));
                bind.executePendingBindings();
            } else if (binding instanceof ItemShowDetailVideoLayoutBinding) {
                ItemShowDetailVideoLayoutBinding bind = (ItemShowDetailVideoLayoutBinding) binding;
                bind.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hands the item's directPlayUrl to ActivityIntentUtil.playVideoFromUri.
                        ActivityIntentUtil.playVideoFromUri(v.getContext(), items.get(position).item.directPlayUrl);
                    }
                });
                bind.setItem(items.get(position));
                bind.executePendingBindings();
            } else if (binding instanceof ItemShowYoukuVideoBinding) {
                ItemShowYoukuVideoBinding bind = (ItemShowYoukuVideoBinding) binding;
                bind.setItem(items.get(position));
                bind.executePendingBindings();
            } else if (binding instanceof ShowDetailTagsBinding) {
                ShowDetailTagsBinding bind = (ShowDetailTagsBinding) binding;
                bind.setListener(listener);
                bind.setPresenter(presenter);
                bind.executePendingBindings();
            } else if (binding instanceof ShowDetailTabBinding) {
                ShowDetailTabBinding bind = (ShowDetailTabBinding) binding;
                bind.setListener(listener);
                bind.setPresenter(presenter);
                bind.executePendingBindings();
            } else if (binding instanceof ItemDetailCommentLayoutBinding) {
                ItemDetailCommentLayoutBinding commentBinding = (ItemDetailCommentLayoutBinding) binding;
                // Offset into commentItems; with 6 rows in items, position 7 gives commentIndex 1.
                // The index and comment are captured here for the click handler.
                final int commentIndex = position - items.size();
                final CommentEntity comment = commentItems.get(commentIndex).comment;
                commentBinding.setComment(comment);
                commentBinding.executePendingBindings();
                commentBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.clickListener.onCommentClick(v, commentIndex, comment);
                    }
                });
            } else if (binding instanceof ItemZansIconBinding) {
                ItemZansIconBinding zanBinding = (ItemZansIconBinding) binding;
                // Zan rows use the same offset, so position items.size() is the first zan.
                zanBinding.setZan(zanItems.get(position - items.size()).zan);
                zanBinding.executePendingBindings();
            } else if (binding instanceof BlankLayoutBinding || binding instanceof LayoutNoDataBinding || binding instanceof LayoutApplaudNoDataBinding) {
                //属于线性布局
                int lastPosition = getLastPosition();
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                View convertView = binding.getRoot();

                //头部区域已滑出屏幕时按内容高度显示
                if (firstVisibleItem > lastPosition) {
                    convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                //否则用剩余高度填满容器
                else {
                    int itemsHeight = 0;
                    // Sums the measured heights of the visible rows after the tab row; for
                    // example, with lastPosition 5 and lastVisibleItem 8 it adds rows 6, 7 and 8.
                    for (int i = lastPosition + 1; i <= lastVisibleItem; i++) {
                        itemsHeight += layoutManager.findViewByPosition(i).getMeasuredHeight();
                    }

                    //如果收起时,此时头部是有偏移量的
                    if (isCollapsed()) {
                        // Example: containerHeight 1600, offsetPx 150 and itemsHeight 900 give a
                        // fill of 1600 - 150 - 900 = 550. If offsetPx plus itemsHeight exceeded
                        // 1600, the row would wrap its content instead.
                        if (offsetPx + itemsHeight <= containerHeight) {
                            //将整个屏幕高度-itemsHeight得到的就是需要填充的高度
                            int fillHeight = containerHeight - offsetPx - itemsHeight;
                            convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, fillHeight));
                        } else {
                            convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        }
                    } else {
                        // Without the collapse offset the fill is containerHeight minus
                        // itemsHeight; for example, 1600 - 900 = 700.
                        if (itemsHeight <= containerHeight) {
                            //将整个屏幕高度-itemsHeight得到的就是需要填充的高度
                            int fillHeight = containerHeight - itemsHeight;
                            convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, fillHeight));
                        } else {
                            convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        }
                    }

                }
            }
        }
    }

    /**
     * Rebuilds the content and comment rows only. It leaves zanItems untouched and issues no
     * change notification.
     */
    public void setData(ShowDetailEntity detailData) {
        fillItems(detailData);
        fillComments(detailData);
    }

    /**
     * The holder has a null binding, so bindItem matches no branch and binds nothing for it.
     */
    public ItemViewHolder createViewHolder(View view, int viewType) {
        return new ItemViewHolder(view);
    }

    /**
     * Maps each row type to its layout. Types 2 and 6 share the image layout, and any unmapped
     * type returns null.
     */
    public ItemViewHolder createViewHolder(ViewGroup parent, int viewType, boolean useDataBinding) {
        //使用databinding绘制Item
        ViewDataBinding itemBinding;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == 0) {
            itemBinding = DataBindingUtil.inflate(inflater, R.layout.header_show_detail_layout, parent, false);
        } else if (viewType == 1) {
            itemBinding = DataBindingUtil.inflate(inflater, R.layout.detail_text_item_layout, parent, false);
        } else if (viewType == 2) {
            itemBinding = DataBindingUtil.inflate(inflater, R.layout.item_show_detail_image_layout, parent, false);
        } else if (viewType == 3) {
            itemBinding = DataBindingUtil.inflate(inflater, R.layout.item_show_detail_video_layout, parent, false);
        } else if (viewType == 5) {
            itemBinding = DataBindingUtil.inflate(inflater, R.layout.item_show_mivator_video_layout, parent, false);
        } else
            //优酷视频
            if (viewType == 4) {
                itemBinding = DataBindingUtil.inflate(inflater, R.layout.item_show_youku_video_layout, parent, false);
                ItemShowYoukuVideoBinding bind = (ItemShowYoukuVideoBinding) itemBinding;
                // Recorded so that onPause, onResume and destroyWebViews reach this web view.
                webViews.add(bind.webView);
            } else
                if (viewType == 6) {
                    itemBinding = DataBindingUtil.inflate(inflater, R.layout.item_show_detail_image_layout, parent, false);
                } else
                    //标签和相关用户
                    if (viewType == 7) {
                        itemBinding = DataBindingUtil.inflate(inflater, R.layout.layout_showdetail_tags, parent, false);
                    } else
                        //分割
                        if (viewType == 8) {
                            itemBinding = DataBindingUtil.inflate(inflater, R.layout.layout_divide, parent, false);
                        } else
                            //标签
                            if (viewType == 9) {
                                itemBinding = DataBindingUtil.inflate(inflater, R.layout.layout_tab, parent, false);
                            } else
                                //评论
                                if (viewType == 10) {
                                    itemBinding = DataBindingUtil.inflate(inflater, R.layout.item_detail_comment_layout, parent, false);
                                } else
                                    //赞
                                    if (viewType == 11) {
                                        itemBinding = DataBindingUtil.inflate(inflater, R.layout.item_zans_icon, parent, false);
                                    } else
                                    if (viewType == 12) {
                                        itemBinding = DataBindingUtil.inflate(inflater, R.layout.blank_layout, parent, false);
                                    } else
                                        //无数据时显示
                                        if (viewType == 13) {
                                            itemBinding = DataBindingUtil.inflate(inflater, R.layout.layout_no_data, parent, false);
                                        } else
                                        if (viewType == 14) {
                                            itemBinding = DataBindingUtil.inflate(inflater, R.layout.layout_applaud_no_data, parent, false);
                                        }
                                        else
                                        {
                                            return null;
                                        }

        return new ItemViewHolder(itemBinding);
    }

    @Override
    public int getAdapterItemCount() {
        // Counts items, plus the active section's rows, plus one trailing filler. With 6 items, 3
        // comments and tab 0 this gives 10, and position 9 maps to type 12.
        if (presenter.currentTab.get() == 0)
            return items.size() + commentItems.size() + 1;
        else
            return items.size() + zanItems.size() + 1;
    }

    @Override
    public int getDataItemViewType(int position) {
        // Positions past the active section, and any tab value other than 0 or 1, return 12, the
        // blank filler.
        if (position < items.size()) {
            return items.get(position).type;
        } else if (presenter.currentTab.get() == 0) {
            if (commentItems.size() > 0 && position - items.size() < commentItems.size()) {
                return commentItems.get(position - items.size()).type;
            } else {
                return 12;
            }
        } else if (presenter.currentTab.get() == 1) {
            if (zanItems.size() > 0 && position - items.size() < zanItems.size()) {
                return zanItems.get(position - items.size()).type;
            } else {
                return 12;
            }
        }
        return 12;
    }

    public void setContainerHeight(int containerHeight) {
        this.containerHeight = containerHeight;
        // Recomputes the 50dp offset in pixels from the application context on each call.
        offsetPx = DensityUtility.dip2px(ThreadUtils.getAppContext(), 50.0F);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Static, so it holds no reference to the adapter; binding is null when the holder is built
     * from a bare view.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;

        public ItemViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public int getLastPosition() {
        // -1 while items is empty, that is, before setData has been called.
        return items.size() - 1;
    }

    public void onPause() {
        // Forwards the pause to every tracked Youku web view.
        for (YoukuWebView bind : webViews) {
            bind.onPause();
        }
    }

    public void onResume() {
        for (YoukuWebView bind : webViews) {
            // Forwards the resume to every tracked Youku web view.
            bind.onResume();
        }
    }

    public void destroyWebViews() {
        // Detaches each web view from its parent, clears its children and destroys it, then
        // forgets all of them; Youku rows inflated afterwards start a new list.
        for (YoukuWebView bind : webViews) {
            ViewGroup parent = (ViewGroup) bind.getParent();
            parent.removeView(bind);
            bind.removeAllViews();
            bind.destroy();
        }
        webViews.clear();
    }

    /**
     * Same as fillComments but for zans: one type-11 row per zan, or a single type-14 placeholder;
     * issues no change notification.
     */
    public void setZans(List<ZanEntity> zans) {
        zanItems.clear();
        if (zans != null && zans.size() > 0) {
            for (ZanEntity zan : zans) {
                ShowDetailRow row = new ShowDetailRow();
                row.type = 11;
                row.setZan(zan);
                zanItems.add(row);
            }
        } else {
            ShowDetailRow row = new ShowDetailRow();
            row.type = 14;
            zanItems.add(row);
        }
    }

    /**
     * Matches the first type-10 row with the same id and removes it. Returning right after the
     * removal ends the loop before the iterator is used again. No placeholder is added when the
     * last comment goes, and nothing is notified.
     */
    public boolean removeComment(CommentEntity comment) {
        if (commentItems.size() > 0) {
            for (ShowDetailRow row : commentItems) {
                if (row.type == 10 && row.comment.getId() == comment.getId()) {
                    commentItems.remove(row);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Id of the zan in the last row, or 0 when the list is empty.
     */
    public int getLastZanId() {
        int size = zanItems.size();
        if (size > 0) {
            return zanItems.get(size - 1).zan.getId();
        } else {
            return 0;
        }
    }

    /**
     * Appends after the existing rows, unlike addZan, which prepends; it drops a lone type-14
     * placeholder first and then refreshes the whole list.
     */
    public void addZans(List<ZanEntity> zans) {
        if (zanItems.size() == 1 && zanItems.get(0).type == 14) {
            zanItems.clear();
        }
        for (ZanEntity zan : zans) {
            ShowDetailRow row = new ShowDetailRow();
            row.type = 11;
            row.setZan(zan);
            zanItems.add(row);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends the comments after the existing rows instead of replacing them, dropping a lone
     * type-13 placeholder first.
     */
    public void setComments(List<CommentEntity> comments) {
        if (commentItems.size() == 1 && commentItems.get(0).type == 13) {
            commentItems.clear();
        }
        for (CommentEntity comment : comments) {
            ShowDetailRow row = new ShowDetailRow();
            row.type = 10;
            row.setComment(comment);
            commentItems.add(row);
        }
        notifyDataSetChanged();
    }
}
