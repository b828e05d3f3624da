/*
 * Builds the result of the publish preview: it packs the view model's image list under "VALUE",
 * sets result code 904 and finishes the activity it was given.
 */
package com.mivator.sendnews.selectedpre;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mivator.main.databinding.ChoosedPreBinding;

import main.mmwork.com.mmworklib.listener.DebouncedClickListener;

public class PublishResultHelper {

    private PublishPreviewViewModel viewModel;
    private ChoosedPreBinding binding;
    private Activity activity;

    /**
     * Lets a layout bind back clicks directly to the same finishing path.
     */
    public View.OnClickListener backClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View view) {
            finishWithResult();
        }
    };


    public PublishResultHelper(Activity activity, PublishPreviewViewModel viewModel, ChoosedPreBinding binding) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.binding = binding;
    }

    /**
     * The list is put into the bundle as it stands when this is called, so any deletions made so
     * far reach the caller.
     */
    public void finishWithResult() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("VALUE", viewModel.selectedImages);
        intent.putExtras(bundle);
        activity.setResult(904, intent);
        activity.finish();
    }
}
