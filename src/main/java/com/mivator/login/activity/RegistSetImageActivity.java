/*
 * Lets a new user pick an image. initLayout binds a SetImageViewModel and a
 * RegistSetImagePresenter that share it. Picked images come back through onActivityResult, which
 * stores the first one in the view model's selectedImage.
 */
package com.mivator.login.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;

import com.mivator.activity.BaseActivity;
import com.mivator.login.presenter.RegistSetImagePresenter;
import com.mivator.login.viewmodel.SetImageViewModel;
import com.mivator.main.R;
import com.mivator.main.databinding.ActivitySetImageBinding;
import com.mivator.media.cache.model.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class RegistSetImageActivity extends BaseActivity {

    private static final String TAG = RegistSetImageActivity.class.getName();

    private ActivitySetImageBinding binding;

    private RegistSetImagePresenter presenter;

    private SetImageViewModel imageSelection;

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_set_image);
        imageSelection = new SetImageViewModel();
        presenter = new RegistSetImagePresenter(binding,imageSelection);
        binding.setViewModel(imageSelection);
        binding.setPresenter(presenter);
    }

    @Override
    protected void handleIntent(Intent savedInstanceState) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            switch (requestCode) {
                // Only results for request code 900 are handled; other codes and results without
                // data leave the selection unchanged.
                case 900:
                    // The picked images come back as a parcelable ImageItem list under the "VALUE"
                    // extra.
                    ArrayList<ImageItem> selectPathList = data.getParcelableArrayListExtra("VALUE");
                    setSelectedImage(selectPathList);
                    break;

            }
        }
    }

    private void setSelectedImage(List<ImageItem> selectPathList){
        // A null or empty list keeps the previous selection.
        if(selectPathList == null || selectPathList.size() <=0 ){
            return;
        }
        // Only the first item is used; if three images come back, the one at index 0 is selected.
        imageSelection.selectedImage.set(selectPathList.get(0));
    }

}
