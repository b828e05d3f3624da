/*
 * Inflates its own data-bound layout, binds a new YanzhiHeaderPresenter to it as the category
 * item, and sets that presenter's hotTipVisible flag from a per-user HomePrefs value.
 */
package com.mivator.attention.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.mivator.attention.viewmodel.YanzhiHeaderPresenter;
import com.mivator.home.prefs.HomePrefs;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.R;
import com.mivator.main.databinding.CategoryContentViewBinding;

public class CategoryContentView extends RelativeLayout {
    private CategoryContentViewBinding binding;
    private YanzhiHeaderPresenter viewModel;

    /**
     * Both shorter constructors chain to the three-argument one, so initView runs exactly once
     * however the view is created, including from XML.
     */
    public CategoryContentView(Context context) {
        this(context, null);
    }

    public CategoryContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.category_content_view, this, true);
        // Each view gets its own presenter, and it is held only in this class, so nothing outside
        // reaches it through this view.
        viewModel = new YanzhiHeaderPresenter();
        binding.setCategoryItem(viewModel);

        // The new flag for the current user id is read only here, at construction, so later
        // changes to that preference are not picked up by this view.
        boolean  hotTipVisibility= HomePrefs.isNewFlag(LoginRepository.getInstance().getUserId());
        viewModel.hotTipVisible.set(hotTipVisibility);
    }
}
