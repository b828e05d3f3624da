/*
 * Process-wide singleton that keeps timeline entries in a TimeLineEntityCache. Lists are merged
 * into the cache when saved, and entries are fetched back by index.
 */
package com.mivator.attention.viewmodel;

import com.mivator.attention.TimeLineEntityCache;
import com.mivator.home.rsp.entity.TimeLineEntity;

import java.util.List;

public class TimeLineHolder {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance. The
     * second null check stops two threads that both passed the first check from each creating one.
     */
    private static volatile TimeLineHolder instance;
    private TimeLineEntityCache store = new TimeLineEntityCache();

    private TimeLineHolder() {
    }

    public static TimeLineHolder getInstance() {
        if (instance == null) {
            synchronized (TimeLineHolder.class) {
                if (instance == null) {
                    instance = new TimeLineHolder();
                }
            }
        }
        return instance;
    }

    public TimeLineEntity getTimeLine(int index) {
        return store.getEntity(index);
    }

    public void saveTimeLines(List<TimeLineEntity> timeLines) {
        store.mergeEntities(timeLines);
    }
}
