/*
 * Binds a header layout's left and right clickable areas to a CommentClickHandler, copying its
 * noCommentClick listener onto the left layout and searchBizClick onto the right one. The
 * constructor maps the views and calls invalidateAll. After that, setViewModel or
 * setVariable(BR.listener) records the change in dirtyFlags and asks for a rebind, and
 * executeBindings later consumes the flags and applies the listeners. Bit 0x1 marks a new handler
 * and bit 0x2 a full invalidation; either one makes the pass re-read both listeners.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.live.action.CommentClickHandler;
import com.mivator.main.BR;
import com.mivator.main.R;

public class AddCommentHeaderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of the three views that are looked up by id to their slots in the bindings
     * array; slots 0 to 2 are the root and the two clickable layouts, whose tags the constructor
     * clears.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_search, 3);
        sViewsWithIds.put(R.id.tv_header_text, 4);
        sViewsWithIds.put(R.id.iv_header_select, 5);
    }

    public final ImageView selectImage;
    public final TextView headerText;
    public final TextView searchText;
    private final LinearLayout rootLayout;
    private final LinearLayout leftLayout;
    private final RelativeLayout rightLayout;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2 before the
     * first pass.
     */
    private long dirtyFlags = -1;
    private CommentClickHandler viewModel;

    public AddCommentHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: 0 to 2 hold the root and the two clickable layouts, and 3 to 5 hold the views
        // listed in sViewsWithIds.
        final Object[] bindings =
                mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.selectImage = (ImageView) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.leftLayout = (LinearLayout) bindings[1];
        this.leftLayout.setTag(null);
        this.rightLayout = (RelativeLayout) bindings[2];
        this.rightLayout.setTag(null);
        this.headerText = (TextView) bindings[4];
        this.searchText = (TextView) bindings[3];
        setRootTag(root);
        // mark everything dirty and schedule the first binding pass
        invalidateAll();
    }

    public static AddCommentHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root view tagged with this layout's name is accepted; any other tag, including
        // null, throws.
        if (!"layout/add_comment_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AddCommentHeaderBinding(bindingComponent, view);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, because 0x2 alone already passes both 0x3 tests in
            // executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Any other id returns false, so a caller can tell the variable does not belong to
            // this layout.
            case BR.listener:
                setViewModel((CommentClickHandler) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(CommentClickHandler viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 is inside the 0x3 mask, so the next pass re-reads both listeners from the
            // new handler.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset under the lock, so a change arriving during the pass sets
        // fresh bits and gets its own rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener viewModelLeftClickListener = null;
        android.view.View.OnClickListener viewModelRightClickListener = null;
        com.mivator.live.action.CommentClickHandler viewModel = this.viewModel;
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null handler both listeners stay null, and the null values are still written
            // to the two layouts below.
            if (viewModel != null) {
                // read viewModel.leftClickListener
                viewModelLeftClickListener = viewModel.noCommentClick;
                // read viewModel.rightClickListener
                viewModelRightClickListener = viewModel.searchBizClick;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.leftLayout.setOnClickListener(viewModelLeftClickListener);
            this.rightLayout.setOnClickListener(viewModelRightClickListener);
        }
    }
}
