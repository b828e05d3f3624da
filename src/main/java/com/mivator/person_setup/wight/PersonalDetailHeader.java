/*
 * Header view that inflates personal_detail_header and forwards the user, the view model and the
 * grade-explain presenter to its binding. When a tile in logosGrid is tapped, it opens the photo
 * album with the user's logos, starting at the tapped tile. setUser keeps the user in a field that
 * the click handler reads, so it should be called before the grid can be tapped.
 */
package com.mivator.person_setup.wight;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.mivator.login.model.entity.User;
import com.mivator.main.R;
import com.mivator.main.databinding.PersonalDetailHeaderBinding;
import com.mivator.person_setup.adapter.GradeExplainClickListener;
import com.mivator.person_setup.model.ProfileViewModel;
import com.mivator.photo.PhotoAlbumLauncher;

public class PersonalDetailHeader extends LinearLayout {
    private PersonalDetailHeaderBinding binding;

    public PersonalDetailHeader(Context context) {
        super(context);
        initView(context);
    }

    public void initView(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.personal_detail_header, this, true);
        // itemClickListener is a field initializer, which runs after super() and before initView,
        // so it is already non-null here.
        binding.logosGrid.setOnItemClickListener(itemClickListener);
    }

    private User user;

    /**
     * 等级说明
     */
    public void setListener(GradeExplainClickListener li) {
        binding.setPresenter(li);
    }

    public void setUser(User user) {
        binding.setUser(user);
        // Kept so the grid click handler can hand this user's logos to the album.
        this.user = user;
    }

    public void setViewModel(ProfileViewModel viewModel) {
        binding.setViewModel(viewModel);
    }


    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The tapped grid position becomes the album's starting page.
            PhotoAlbumLauncher.startAlbumFromUserLogos(binding.getRoot().getContext(), user.getLogos(), position);
        }
    };

}
