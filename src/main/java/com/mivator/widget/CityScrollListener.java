package com.mivator.widget;

/**
 * Asks for the next page when the grid's last item comes into view.
 */
public abstract class CityScrollListener implements OnLastItemVisibleListener {

    @Override
    public void onLastItemVisible() {
        loadNextPage();
    }

    /**
     * Runs on every last-item-visible call; this class keeps no loading state to skip repeats.
     */
    protected abstract void loadNextPage();
}
