/*
 * Footer view that inflates personal_detail_footer into itself when constructed. It forwards a
 * User and a ProfileViewModel to the generated binding. The setters rely on the binding that
 * initView creates, so they only work after construction.
 */
package com.mivator.person_setup.wight;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.mivator.login.model.entity.User;
import com.mivator.main.R;
import com.mivator.main.databinding.PersonalDetailFooterBinding;
import com.mivator.person_setup.model.ProfileViewModel;

public class PersonalDetailFooter extends LinearLayout {
    private PersonalDetailFooterBinding binding;

    public PersonalDetailFooter(Context context) {
        super(context);
        initView(context);
    }

    public void initView(Context context) {
        // attachToRoot is true, so the inflated layout becomes a child of this LinearLayout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.personal_detail_footer, this, true);
    }

    public void setUser(User user) {
        binding.setUser(user);
    }

    public void setViewModel(ProfileViewModel viewModel) {
        binding.setViewModel(viewModel);
    }
}
