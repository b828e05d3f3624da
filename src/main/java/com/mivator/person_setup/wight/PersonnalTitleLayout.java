/*
 * Title bar view that inflates personnal_title_layout into itself from every constructor. This
 * lets it work both when built in code and when inflated from XML with attributes or a style.
 * setTxt writes the given string into the layout's titleText view.
 */
package com.mivator.person_setup.wight;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.mivator.main.R;
import com.mivator.main.databinding.PersonnalTitleLayoutBinding;

public class PersonnalTitleLayout extends RelativeLayout {
    private PersonnalTitleLayoutBinding binding;

    public PersonnalTitleLayout(Context context) {
        super(context);
        initView(context);
    }


    /**
     * Used when the view is declared in an XML layout.
     */
    public PersonnalTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PersonnalTitleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public void initView(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.personnal_title_layout, this, true);
    }

    public void setTxt(String txtStr) {
        binding.titleText.setText(txtStr);

    }
}
