/*
 * Drops clicks that RapidClickChecker reports as too rapid and forwards the rest to onSafeClick,
 * which subclasses implement instead of onClick.
 */
package main.mmwork.com.mmworklib.listener;

import android.view.View;

import main.mmwork.com.mmworklib.utils.RapidClickChecker;

public abstract class DebouncedClickListener implements View.OnClickListener {

    public abstract void onSafeClick(View view);

    @Override
    public void onClick(View v) {
        if (RapidClickChecker.isRapidClick()) {
            return;
        }
        onSafeClick(v);
    }

}
