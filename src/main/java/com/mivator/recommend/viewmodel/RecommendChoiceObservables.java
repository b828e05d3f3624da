package com.mivator.recommend.viewmodel;

import android.databinding.ObservableInt;

/**
 * The selected recommend tab and the number of chosen filters.
 */
public class RecommendChoiceObservables {
    public final ObservableInt selectedPage = new ObservableInt();
    /**
     * Both ObservableInt fields start at 0 until set.
     */
    public final ObservableInt refreshing = new ObservableInt();
}
