/*
 * Binds the reward-rank screen, a header and a container frame under a root layout, with no
 * variables or observed data, so the class only exposes those three views.
 */
package com.mivator.main.databinding;

import android.databinding.ViewDataBinding;

import com.mivator.main.R;

public class RewardRankBinding extends ViewDataBinding {
	@SuppressWarnings("unused")
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final android.util.SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(R.id.title_layout, 1);
		sViewsWithIds.put(R.id.fragment_container, 2);
	}

	// views
	public final android.widget.FrameLayout fragmentContainer;
	public final com.mivator.widget.base.HeaderTitleLayout headerTitle;
	public final android.widget.LinearLayout rootLayout;

	// runtime
	private long mDirtyFlags = -1;

	public RewardRankBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
		// Uses 0 observable slots because nothing is ever registered.
		super(bindingComponent, root, 0);

		// Holds three views: the root at slot 0, and the header and container found by id through
		// sViewsWithIds.
		final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
		this.fragmentContainer = ((android.widget.FrameLayout) bindings[2]);
		this.headerTitle = ((com.mivator.widget.base.HeaderTitleLayout) bindings[1]);
		this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
		this.rootLayout.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// The layout declares no variables, so every id is rejected with false.
		boolean variableSet = false;
		return variableSet;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// There is nothing to bind; the pass only clears the pending flags, so hasPendingBindings
		// returns false afterwards.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		}
		return false;
	}

	public static RewardRankBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
		// Accepts only a root tagged with this layout's tag string and throws RuntimeException for
		// any other view.
		if (!"layout/activity_reward_rank_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new RewardRankBinding(bindingComponent, view);
	}
}
