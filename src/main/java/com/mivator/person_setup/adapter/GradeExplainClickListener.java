/*
 * Supplies a debounced click listener that opens the grade-explanation URL in the browser. It
 * takes the URL from the welcome repository's entity and uses the clicked view's context.
 */
package com.mivator.person_setup.adapter;

import android.view.View;

import com.mivator.webview.BrowserLauncher;
import com.mivator.wlecome.WelcomeRepository;

import main.mmwork.com.mmworklib.listener.DebouncedClickListener;

public class GradeExplainClickListener {
    public View.OnClickListener gradeExplainListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            BrowserLauncher.openUrl(v.getContext(), WelcomeRepository.getInstance().getEntity().getGradeExplainUrl());
        }
    };
}
