/*
 * Holds the click listeners for a search title bar layout, exposed as public fields for data
 * binding: one closes the hosting Activity, the other clears the search text.
 */
package com.mivator.widget.searchbar;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.common.utils.KeyboardUtils;
import com.mivator.main.databinding.CommonSearchTitlebarBinding;

public class SearchBarActions {
    private final CommonSearchTitlebarBinding binding;

    public SearchBarActions(CommonSearchTitlebarBinding view) {
        binding = view;
    }

    /**
     * 点击“取消图标”，关闭。
     */
    public View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Requires the view to sit in an Activity context, since the cast throws otherwise.
            Activity activity = (Activity) v.getContext();

            // 如果被激活，那隐藏掉。
            if (KeyboardUtils.isKeyboardActive(activity)) {
                KeyboardUtils.hideKeyboard(activity);
            }

            activity.finish();
        }
    };

    public View.OnClickListener clearClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Does nothing when the text is already empty; clearing it also fires SearchTitlebar's
            // text watcher, which hides the button layout as well.
            if (!TextUtils.isEmpty(binding.searchEditText.getText().toString())) {
                binding.searchEditText.setText("");
                binding.searchButtonLayout.setVisibility(View.GONE);
            }
        }
    };

}
