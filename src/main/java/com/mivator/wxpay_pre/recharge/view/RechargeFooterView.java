/*
 * Footer view for the recharge screen. It inflates its layout with data binding into itself, then
 * passes a presenter and a view model into that binding.
 */
package com.mivator.wxpay_pre.recharge.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.mivator.main.R;
import com.mivator.main.databinding.RechargeFooterBinding;
import com.mivator.wxpay_pre.recharge.binding.RechargePresenter;
import com.mivator.wxpay_pre.recharge.viewmodel.RechargeViewModel;

public class RechargeFooterView extends LinearLayout {

    private RechargeFooterBinding binding;

    /**
     * Only a Context constructor exists, so the view is built in code. Inflating it from XML would
     * need a (Context, AttributeSet) constructor.
     */
    public RechargeFooterView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot is true, so the layout's root is added as a child of this LinearLayout.
        // binding is set here, before either setter can run.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_rechange_footer, this,
                true);
    }

    public void setRechargeConfigListener(RechargePresenter presenter) {
        binding.setPresenter(presenter);
    }

    public void setRechargeConfigViewModel(RechargeViewModel viewModel) {
        binding.setViewModel(viewModel);
    }
}
