/*
 * Profile detail screen for the user whose id arrives in the VALUE extra. initLayout reads that
 * id, creates a ProfileViewModel and binds it, its user and one GradeExplainClickListener to the
 * layout, the list header and the list footer, so all three show the same model. handleIntent
 * starts the detail request, which is given viewModel, and attaches the right header listener.
 * initData shows the edit label only when the id matches the logged-in user.
 */
package com.mivator.person_setup;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.mivator.activity.BaseActivity;
import com.common.utils.ActivityIntentUtil;
import com.common.utils.ToastUtil;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.R;
import com.mivator.main.databinding.HomePageBinding;
import com.mivator.person_setup.adapter.GradeExplainClickListener;
import com.mivator.person_setup.model.ProfileViewModel;
import com.mivator.person_setup.persondetail.PersonDetailResponse;
import com.mivator.person_setup.wight.PersonalDetailFooter;
import com.mivator.person_setup.wight.PersonalDetailHeader;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.listener.DebouncedClickListener;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class PersonalDetailActivity extends BaseActivity {
    private HomePageBinding binding;
    private ProfileViewModel viewModel;
    private String            userId;

    @Override
    protected void handleIntent(Intent intent) {
        // The request receives viewModel, the object the layout, header and footer are bound to.
        // detailCallback itself only reports failures.
        PersonDetailManager.getInstance().requestPersonDetail(viewModel, userId, detailCallback).subscribe();
        binding.headerTitle.setRightListener(rightClickListener);
    }

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home_page);
        // userId must be present, because initData calls equals on it.
        userId = getIntent().getStringExtra("VALUE");
        viewModel = new ProfileViewModel();
        binding.setViewModel(viewModel);
        binding.setUser(viewModel.user);
        GradeExplainClickListener listener = new GradeExplainClickListener();
        binding.setHandler(listener);

        // The header and footer get the same listener, user and view model as the layout before
        // they are added to the list.
        PersonalDetailHeader headerView = new PersonalDetailHeader(this);
        headerView.setListener(listener);
        headerView.setUser(viewModel.user);
        headerView.setViewModel(viewModel);
        binding.listView.addHeaderView(headerView);

        final PersonalDetailFooter footerView = new PersonalDetailFooter(this);
        footerView.setUser(viewModel.user);
        footerView.setViewModel(viewModel);
        binding.listView.addFooterView(footerView);
    }

    @Override
    protected void initData() {
        super.initData();
        // Only your own profile gets the edit label. The right listener is attached for every user
        // in handleIntent.
        if (userId.equals(LoginRepository.getInstance().getUserId())) {
            binding.headerTitle.setRightText(R.string.myself_edit_profile);
        }
    }

    private View.OnClickListener rightClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            // Opens PersonalSetupActivity without extras.
            ActivityIntentUtil.startActivity2(v.getContext(), PersonalSetupActivity.class);
        }
    };

    /**
     * Only failures do anything here, shown as a long toast.
     */
    private HttpCallback<PersonDetailResponse> detailCallback = new HttpCallback<PersonDetailResponse>() {
        @Override
        public void onFailure(int requestCode, String message) {
            ToastUtil.showLongToastMessage(ThreadUtils.getAppContext(), message);
        }

        @Override
        public void onSuccess(PersonDetailResponse response) {

        }
    };

}
