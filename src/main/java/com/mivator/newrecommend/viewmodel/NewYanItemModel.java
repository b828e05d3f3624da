/*
 * Each field is an observable holder that bound views watch, so a value changed with set() redraws
 * the tile. The fields are final so a binding keeps the same holder. Numbers start at 0 and
 * strings at null until set.
 */
package com.mivator.newrecommend.viewmodel;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;

/**
 * 新人推荐的一格: what the tile shows.
 */
public class NewYanItemModel {
    public final ObservableField<String> backDisplayTime = new ObservableField<>();
    public final ObservableInt id = new ObservableInt();
    public final ObservableField<String> imageUrl = new ObservableField<>();
    public final ObservableInt liveStatus = new ObservableInt();
    public final ObservableField<String> liveUrl = new ObservableField<>();
    public final ObservableInt topicType = new ObservableInt();
    public final ObservableInt topicId = new ObservableInt();
    public final ObservableField<String> userId = new ObservableField<>();
    public final ObservableInt videoCount = new ObservableInt();
}
