/*
 * Lets the user pick one video from a grid: a tap returns the video at that position to the
 * calling activity under result code 901 and closes the screen, while clickListener closes it
 * without setting a result.
 */
package com.mivator.sendnews.picker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.mivator.main.databinding.ChooseVideoGridBinding;
import com.mivator.sendnews.ChooseVideoActivity;
import com.mivator.sendnews.viewmodel.VideoChooseViewModel;

public class VideoPickerController {
    private ChooseVideoGridBinding binding;
    private VideoChooseViewModel data;
    private Activity activity;

    public VideoPickerController(ChooseVideoActivity activity, VideoChooseViewModel data, ChooseVideoGridBinding binding) {
        this.binding = binding;
        this.data = data;
        this.activity = activity;

        // The listener field is already set here, as field initializers run before the constructor
        // body.
        binding.mboundView4.setOnItemClickListener(itemClickListener);
    }

    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Bundle bundle = new Bundle();
            // The position indexes data.videos, so the grid must show that list in the same order.
            bundle.putParcelable("VALUE", data.videos.get(position));
            Intent intent = new Intent();
            intent.putExtras(bundle);
            activity.setResult(901, intent);
            activity.finish();
        }
    };

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            activity.finish();
        }
    };
}
