/*
 * Binds a show-detail header layout to a ShowDetailViewModel and a ShowDetailPresenter. Setters
 * and observable change callbacks OR bits into mDirtyFlags, and executeBindings reads and clears
 * those bits, then pushes only the affected values into the views. Three observables are watched
 * through numbered slots: slot 0 is the view model's detail entity, slot 1 that entity's comment
 * counter, and slot 2 its author. onFieldChange routes each change to the matching onChange
 * method, and executeBindings re-registers a slot whenever it reads that object, so a replaced
 * entity, counter or author is observed in place of the old one. invalidateAll sets bit 16384,
 * which every view update mask includes, so a full pass refreshes every view.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.utils.DateUtils;
import com.common.utils.StringUtil;
import com.mivator.login.model.entity.User;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.showdetail.entity.ShowCommentCount;
import com.mivator.showdetail.entity.ShowDetailEntity;
import com.mivator.showdetail.entity.ShowDetailItemEntity;
import com.mivator.showdetail.presenter.ShowDetailPresenter;
import com.mivator.showdetail.viewmodel.ShowDetailViewModel;
import com.mivator.widget.ItemListView;
import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;
import main.mmwork.com.mmworklib.bindingcollectionadapter.LayoutManagers;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemViewSelector;
import main.mmwork.com.mmworklib.bindingcollectionadapter.RecyclerViewBindings;

import java.util.List;

public class HeaderShowDetailBinding extends ViewDataBinding {
    /**
     * Describes the one included layout (the user info header) that mapBindings must resolve into
     * a nested binding rather than a plain view.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because every bound view is found by its binding tag, so no view needs an id-only
     * lookup.
     */
    private static final SparseIntArray sViewsWithIds;
    public final TextView commentCount;
    public final ItemListView itemList;
    public final TextView recommendBadge;
    /**
     * Nested binding for the included user info layout; it gets the detail's author and is flushed
     * at the end of each executeBindings pass.
     */
    private final UserInfoLayoutBinding userInfo;
    private final LinearLayout rootLayout;
    private final RecyclerView zanList;
    private final TextView visitorCount;
    private final TextView timeText;
    private final TextView titleText;
    private final RecyclerView tagList;
    private final TextView relatedUsersLabel;
    private final RecyclerView relatedUsersList;
    private final TextView zanCount;
    // Bit set of bindings that still have to be refreshed
    private long mDirtyFlags;
    /**
     * Source of the detail entity and of the item bindings used by every list adapter; bit 8 marks
     * it changed.
     */
    private ShowDetailViewModel viewModel;
    /**
     * Supplies only the item click listener; bit 8 is not involved, bit 16 marks it changed.
     */
    private ShowDetailPresenter handler;

    static {
        // The user info layout is included at binding index 12
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // Registers the include under the root at index 0, placing its binding at slot 12 of the
        // array mapBindings returns.
        sIncludes.setIncludes(0, new String[]{"item_user_info_layout"}, new int[]{12},
                new int[]{R.layout.item_user_info_layout});
        sViewsWithIds = null;
    }

    public HeaderShowDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is the number of observable slots: 0 detail, 1 counter, 2 author. It must match the
        // indexes passed to updateRegistration in executeBindings().
        super(bindingComponent, root, 3);
        // Marks everything dirty while construction runs. invalidateAll() then replaces this with the
        // initial-pass bit.
        this.mDirtyFlags = -1L;
        // mapBindings returns 13 entries indexed by binding tag: indexes 0 to 11 are views and
        // index 12 is the include's binding. Each view's tag is cleared once it has been looked
        // up.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.commentCount = (TextView) bindings[11];
        this.commentCount.setTag(null);
        this.userInfo = (UserInfoLayoutBinding) bindings[12];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.zanList = (RecyclerView) bindings[10];
        this.zanList.setTag(null);
        this.visitorCount = (TextView) bindings[2];
        this.visitorCount.setTag(null);
        this.timeText = (TextView) bindings[3];
        this.timeText.setTag(null);
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        this.tagList = (RecyclerView) bindings[6];
        this.tagList.setTag(null);
        this.relatedUsersLabel = (TextView) bindings[7];
        this.relatedUsersLabel.setTag(null);
        this.relatedUsersList = (RecyclerView) bindings[8];
        this.relatedUsersList.setTag(null);
        this.zanCount = (TextView) bindings[9];
        this.zanCount.setTag(null);
        this.itemList = (ItemListView) bindings[5];
        this.itemList.setTag(null);
        this.recommendBadge = (TextView) bindings[1];
        this.recommendBadge.setTag(null);
        // setRootTag links the root view back to this binding, and invalidateAll then overwrites
        // the -1 flags with bit 16384 and schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    public static HeaderShowDetailBinding inflate(LayoutInflater inflater) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static HeaderShowDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a view hierarchy.
        return bind(inflater.inflate(R.layout.header_show_detail_layout, null, false), bindingComponent);
    }

    public static HeaderShowDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout's binding tag; any other view, including one
        // with a null tag, throws instead of binding.
        if (!"layout/header_show_detail_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new HeaderShowDetailBinding(bindingComponent, view);
        }
    }

    /**
     * Reacts only to whole-object notifications on the author. Bit 4 reruns the author block (mask
     * 16397), which passes the user to the included binding again. Per-field notifications return
     * false and request no rebind here.
     */
    private boolean onChangeUser(User user, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 4L;
                    return true;
                }
            default:
                return false;
        }
    }

    /**
     * Both cases are covered by the comment mask 24587. A whole-counter change sets bit 2 and a
     * commentcount change sets bit 8192; either one re-reads and reformats the count.
     */
    private boolean onChangeCounter(ShowCommentCount counter, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                    return true;
                }
            case BR.commentcount:
                synchronized (this) {
                    this.mDirtyFlags |= 8192L;
                    return true;
                }
            default:
                return false;
        }
    }

    /**
     * Maps each entity field to its own bit, so only the views fed by that field are refreshed.
     * Author and counter reuse bits 4 and 2, so replacing either object on the entity both
     * refreshes its views and re-registers slot 2 or 1 to the new object. Field id 123 sets bit
     * 512, which only the item list mask 16905 includes.
     */
    private boolean onChangeEntity(ShowDetailEntity entity, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                    return true;
                }
            case BR.author:
                synchronized (this) {
                    this.mDirtyFlags |= 4L;
                    return true;
                }
            case BR.counter:
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                    return true;
                }
            case BR.isRecommend:
                synchronized (this) {
                    this.mDirtyFlags |= 32L;
                    return true;
                }
            case 123:
                synchronized (this) {
                    this.mDirtyFlags |= 512L;
                    return true;
                }
            case BR.related:
                synchronized (this) {
                    this.mDirtyFlags |= 1024L;
                    return true;
                }
            case BR.relatedUsers:
                synchronized (this) {
                    this.mDirtyFlags |= 2048L;
                    return true;
                }
            case BR.systime:
                synchronized (this) {
                    this.mDirtyFlags |= 128L;
                    return true;
                }
            case BR.title:
                synchronized (this) {
                    this.mDirtyFlags |= 256L;
                    return true;
                }
            case BR.visitCount:
                synchronized (this) {
                    this.mDirtyFlags |= 64L;
                    return true;
                }
            case BR.zans:
                synchronized (this) {
                    this.mDirtyFlags |= 4096L;
                    return true;
                }
            default:
                return false;
        }
    }

    /**
     * Bit 16 lies outside the view model mask 32751, so a new handler skips all detail work and
     * only refreshes the item click listener (mask 16400). The property id notified is
     * BR.showDetail, the same id setVariable uses for the handler.
     */
    public void setHandler(ShowDetailPresenter Handler) {
        this.handler = Handler;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(BR.showDetail);
        super.requestRebind();
    }

    /**
     * Bit 8 is part of every data mask, so a new view model recomputes every view from its detail
     * and its binding fields on the next pass.
     */
    public void setViewModel(ShowDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.showDetail:
                this.setHandler((ShowDetailPresenter) variable);
                break;
            case BR.viewModel:
                this.setViewModel((ShowDetailViewModel) variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeEntity((ShowDetailEntity) object, fieldId);
            case 1:
                return this.onChangeCounter((ShowCommentCount) object, fieldId);
            case 2:
                return this.onChangeUser((User) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and clears the flags under the lock, so a change that arrives while this pass
            // runs sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ShowDetailViewModel viewModel = this.viewModel;
        int zanCountViewVisibilityZansSize = 0;
        String zanCountStringFormatZanCountZansSize = null;
        List zans = null;
        String visitorCountStringFormatVisitorCountVisitCount = null;
        ShowDetailEntity detail = null;
        ShowDetailPresenter handler = this.handler;
        LayoutManagers.LayoutManagerFactory _bindingList = null;
        List tags = null;
        User userInfoUser = null;
        int recommendBadgeVisibility;
        List items;
        int titleTextViewVisibilityTitleTitleLength;
        int relatedUsersListViewVisibilityRelatedUsersSizeInt0;
        List relatedUsers;
        String timeTextGetSystimeJava;
        ItemViewSelector<ShowDetailItemEntity> itemListBindingItems;
        ItemBinding relatedUsersBinding;
        ItemBinding zanIconBinding;
        int tagListViewVisibilityTagsSizeInt0;
        int commentCountViewVisibilityCounterCommentcount;
        ItemBinding textTagBinding;
        String commentCountStringFormatCommonCountCommentCounterCommentcount;
        String titleTextTitle;
        // 32751 is every bit from 1 through 16384 except 16, so only a handler-only change skips
        // this whole block.
        if ((dirtyFlags & 32751L) != 0L) {
            if ((dirtyFlags & 18441L) != 0L && viewModel != null) {
                relatedUsersBinding = viewModel.relatedPersonsBinding;
            } else {
                relatedUsersBinding = null;
            }

            if (viewModel != null) {
                detail = viewModel.detail;
            }

            // Runs on every data pass, so slot 0 always follows the view model's current detail,
            // which is null when there is no view model.
            this.updateRegistration(0, detail);
            if ((dirtyFlags & 16521L) != 0L) {
                // With no detail the time is formatted from 0L rather than being skipped.
                timeTextGetSystimeJava = DateUtils.formatMonthDayTime(detail != null ? detail.getSystime() : 0L);
            } else {
                timeTextGetSystimeJava = null;
            }

            if ((dirtyFlags & 18441L) != 0L) {
                if (detail != null) {
                    relatedUsers = detail.getRelatedUsers();
                } else {
                    relatedUsers = null;
                }

                // A null related-user list counts as size 0, which hides the list.
                boolean relatedUsersSizeInt0GreaterThan0 = (relatedUsers != null ? relatedUsers.size() : 0) > 0;
                if ((dirtyFlags & 18441L) != 0L) {
                    if (relatedUsersSizeInt0GreaterThan0) {
                        dirtyFlags |= 262144L;
                    } else {
                        dirtyFlags |= 131072L;
                    }
                }

                // 0 is View.VISIBLE and 8 is View.GONE; the same mapping is used for the label and
                // the list.
                relatedUsersListViewVisibilityRelatedUsersSizeInt0 = relatedUsersSizeInt0GreaterThan0 ? 0 : 8;
            } else {
                relatedUsers = null;
                relatedUsersListViewVisibilityRelatedUsersSizeInt0 = 0;
            }

            if ((dirtyFlags & 20489L) != 0L) {
                if (detail != null) {
                    zans = detail.getZans();
                }

                int zansSize;
                if (zans != null) {
                    zansSize = zans.size();
                } else {
                    zansSize = 0;
                }

                // The grid factory gets 7 and the zans list. With 3 zans the text is formatted
                // with 3 and the count is shown (0). With none it is formatted with 0 and made
                // INVISIBLE (4), so it keeps its space.
                _bindingList = LayoutManagers.grid(7, zans);
                zanCountStringFormatZanCountZansSize = String.format(
                        this.zanCount.getResources().getString(R.string.zan_count), zansSize);
                boolean zansEmpty = zansSize == 0;
                if ((dirtyFlags & 20489L) != 0L) {
                    if (zansEmpty) {
                        dirtyFlags |= 65536L;
                    } else {
                        dirtyFlags |= 32768L;
                    }
                }

                zanCountViewVisibilityZansSize = zansEmpty ? 4 : 0;
            }

            if ((dirtyFlags & 16457L) != 0L) {
                // A missing detail formats a visit count of 0.
                int visitCount = detail != null ? detail.getVisitCount() : 0;
                visitorCountStringFormatVisitorCountVisitCount = String.format(
                        this.visitorCount.getResources().getString(R.string.visitor_count_num),
                        visitCount);
            }

            if ((dirtyFlags & 16425L) != 0L) {
                // Only an isRecommend of exactly 1 shows the badge. Any other value, or a missing
                // detail, sets GONE.
                boolean recommended = (detail != null ? detail.getIsRecommend() : 0) == 1;
                if ((dirtyFlags & 16425L) != 0L) {
                    if (recommended) {
                        dirtyFlags |= 67108864L;
                    } else {
                        dirtyFlags |= 33554432L;
                    }
                }

                recommendBadgeVisibility = recommended ? 0 : 8;
            } else {
                recommendBadgeVisibility = 0;
            }

            if ((dirtyFlags & 24587L) != 0L) {
                ShowCommentCount counter;
                if (detail != null) {
                    counter = detail.getCounter();
                } else {
                    counter = null;
                }

                // Watching the counter in slot 1 lets a commentcount change alone set bit 8192 and
                // rerun this block.
                this.updateRegistration(1, counter);
                int commentcount;
                if (counter != null) {
                    commentcount = counter.getCommentcount();
                } else {
                    commentcount = 0;
                }

                commentCountStringFormatCommonCountCommentCounterCommentcount = String.format(
                        this.commentCount.getResources().getString(R.string.common_count_comment),
                        commentcount);
                boolean noComments = commentcount == 0;
                if ((dirtyFlags & 24587L) != 0L) {
                    if (noComments) {
                        dirtyFlags |= 16777216L;
                    } else {
                        dirtyFlags |= 8388608L;
                    }
                }

                // Zero comments hides the count with INVISIBLE (4) rather than GONE, so the layout
                // does not shift.
                commentCountViewVisibilityCounterCommentcount = noComments ? 4 : 0;
            } else {
                commentCountViewVisibilityCounterCommentcount = 0;
                commentCountStringFormatCommonCountCommentCounterCommentcount = null;
            }

            if ((dirtyFlags & 16649L) != 0L) {
                String title;
                if (detail != null) {
                    title = detail.getTitle();
                } else {
                    title = null;
                }

                titleTextTitle = StringUtil.blank(title);
                // A null or empty title hides the title view entirely (GONE).
                boolean titleEmpty = TextUtils.isEmpty(title);
                if ((dirtyFlags & 16649L) != 0L) {
                    if (titleEmpty) {
                        dirtyFlags |= 1048576L;
                    } else {
                        dirtyFlags |= 524288L;
                    }
                }

                titleTextViewVisibilityTitleTitleLength = titleEmpty ? 8 : 0;
            } else {
                titleTextViewVisibilityTitleTitleLength = 0;
                titleTextTitle = null;
            }

            // Items are read only when the item list will actually be rebound; otherwise they stay
            // null.
            items = (dirtyFlags & 16905L) != 0L && detail != null ? detail.getItems() : null;
            if ((dirtyFlags & 17417L) != 0L) {
                if (detail != null) {
                    tags = detail.getRelatedTags();
                }

                // Same rule as related users: a null or empty tag list sets GONE.
                boolean tagsSizeInt0GreaterThan0 = (tags != null ? tags.size() : 0) > 0;
                if ((dirtyFlags & 17417L) != 0L) {
                    if (tagsSizeInt0GreaterThan0) {
                        dirtyFlags |= 4194304L;
                    } else {
                        dirtyFlags |= 2097152L;
                    }
                }

                tagListViewVisibilityTagsSizeInt0 = tagsSizeInt0GreaterThan0 ? 0 : 8;
            } else {
                tags = null;
                tagListViewVisibilityTagsSizeInt0 = 0;
            }

            if ((dirtyFlags & 16397L) != 0L) {
                if (detail != null) {
                    userInfoUser = detail.getAuthor();
                } else {
                    userInfoUser = null;
                }

                // Registering the author in slot 2 sends whole-object changes on the user to
                // onChangeUser.
                this.updateRegistration(2, userInfoUser);
            }

            // Each view-model binding is read under the same mask as the list it drives, so
            // adapter and items are always set together.
            if ((dirtyFlags & 16905L) != 0L && viewModel != null) {
                itemListBindingItems = viewModel.itemBinding;
            } else {
                itemListBindingItems = null;
            }

            if ((dirtyFlags & 20489L) != 0L && viewModel != null) {
                zanIconBinding = viewModel.zanIconBinding;
            } else {
                zanIconBinding = null;
            }

            if ((dirtyFlags & 17417L) != 0L && viewModel != null) {
                textTagBinding = viewModel.textTagBinding;
            } else {
                textTagBinding = null;
            }
        } else {
            // Reached only when the handler bit alone is set. These defaults never reach a view,
            // because each update below is guarded by a mask that bit 16 alone does not satisfy.
            items = null;
            recommendBadgeVisibility = 0;
            textTagBinding = null;
            commentCountViewVisibilityCounterCommentcount = 0;
            tagListViewVisibilityTagsSizeInt0 = 0;
            zanIconBinding = null;
            itemListBindingItems = null;
            titleTextViewVisibilityTitleTitleLength = 0;
            visitorCountStringFormatVisitorCountVisitCount = null;
            zans = null;
            commentCountStringFormatCommonCountCommentCounterCommentcount = null;
            relatedUsersListViewVisibilityRelatedUsersSizeInt0 = 0;
            relatedUsers = null;
            zanCountStringFormatZanCountZansSize = null;
            tags = null;
            timeTextGetSystimeJava = null;
            titleTextTitle = null;
            relatedUsersBinding = null;
            _bindingList = null;
            zanCountViewVisibilityZansSize = 0;
        }

        // The listener is taken from the handler only when bit 16 or a full rebind is pending; a
        // null handler clears it.
        AdapterView.OnItemClickListener itemClickListener =
                (dirtyFlags & 16400L) != 0L && handler != null ? handler.itemClickListener : null;
        if ((dirtyFlags & 24587L) != 0L) {
            TextViewBindingAdapter.setText(this.commentCount, commentCountStringFormatCommonCountCommentCounterCommentcount);
            this.commentCount.setVisibility(commentCountViewVisibilityCounterCommentcount);
        }

        if ((dirtyFlags & 16397L) != 0L) {
            this.userInfo.setUser(userInfoUser);
        }

        if ((dirtyFlags & 20489L) != 0L) {
            // The layout manager is set before the adapter so the new adapter is laid out with the
            // matching grid.
            RecyclerViewBindings.setLayoutManager(this.zanList, _bindingList);
            RecyclerViewBindings.setAdapter(this.zanList, zanIconBinding, zans);
            this.zanCount.setVisibility(zanCountViewVisibilityZansSize);
            TextViewBindingAdapter.setText(this.zanCount, zanCountStringFormatZanCountZansSize);
        }

        if ((dirtyFlags & 16457L) != 0L) {
            TextViewBindingAdapter.setText(this.visitorCount, visitorCountStringFormatVisitorCountVisitCount);
        }

        if ((dirtyFlags & 16521L) != 0L) {
            TextViewBindingAdapter.setText(this.timeText, timeTextGetSystimeJava);
        }

        if ((dirtyFlags & 16649L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, titleTextTitle);
            this.titleText.setVisibility(titleTextViewVisibilityTitleTitleLength);
        }

        if ((dirtyFlags & 17417L) != 0L) {
            this.tagList.setVisibility(tagListViewVisibilityTagsSizeInt0);
            // The adapter is rebuilt even when tags is null, so a cleared tag list also clears the
            // RecyclerView.
            RecyclerViewBindings.setAdapter(this.tagList, textTagBinding, tags);
        }

        // Bit 16384 is set only by invalidateAll(), so these list settings are applied once per full rebind
        // and not on later data changes.
        if ((dirtyFlags & 16384L) != 0L) {
            // Both horizontal lists get the same linear factory arguments.
            RecyclerViewBindings.setLayoutManager(this.tagList, LayoutManagers.linear(0, false));
            RecyclerViewBindings.setLayoutManager(this.relatedUsersList, LayoutManagers.linear(0, false));
        }

        if ((dirtyFlags & 18441L) != 0L) {
            // The label and the list share one visibility, so the label never shows above an empty
            // list.
            this.relatedUsersLabel.setVisibility(relatedUsersListViewVisibilityRelatedUsersSizeInt0);
            this.relatedUsersList.setVisibility(relatedUsersListViewVisibilityRelatedUsersSizeInt0);
            RecyclerViewBindings.setAdapter(this.relatedUsersList,
                    relatedUsersBinding, relatedUsers);
        }

        if ((dirtyFlags & 16400L) != 0L) {
            this.itemList.setOnItemClickListener(itemClickListener);
        }

        if ((dirtyFlags & 16905L) != 0L) {
            // The item list adapter pairs the view model's item selector with the detail's items.
            // Both are null when there is no view model.
            BindingCollectionAdapters.setAdapter(this.itemList,
                    itemListBindingItems, items);
        }

        if ((dirtyFlags & 16425L) != 0L) {
            this.recommendBadge.setVisibility(recommendBadgeVisibility);
        }

        // Runs every pass, so a user set on the included binding above is applied in this same
        // pass rather than later.
        this.userInfo.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if this binding has dirty bits or the included user info binding
        // does.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return this.userInfo.hasPendingBindings();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: any pending bits are dropped, since bit 16384
            // already covers every update block.
            this.mDirtyFlags = 16384L;
        }

        // Invalidates the include too, because its views are not covered by this binding's flags.
        this.userInfo.invalidateAll();
        this.requestRebind();
    }
}
