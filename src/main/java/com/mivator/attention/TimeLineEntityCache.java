/*
 * Keeps one shared instance per timeline entry through weak references, so an entry can be
 * garbage-collected once nothing else holds it. mergeEntities swaps incoming entries for cached
 * ones in place, and getEntity looks an entry up by integer key.
 */
package com.mivator.attention;

import com.mivator.home.rsp.entity.TimeLineEntity;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import main.mmwork.com.mmworklib.utils.EntityUtils;
import main.mmwork.com.mmworklib.utils.IEntity;

public class TimeLineEntityCache {

    private ConcurrentHashMap<Integer, WeakReference<TimeLineEntity>> entities = new ConcurrentHashMap<Integer, WeakReference<TimeLineEntity>>();

    public TimeLineEntity getEntity(int dynamicId) {
        WeakReference<TimeLineEntity> entityWeakReference = entities.get(dynamicId);
        // Returns null both when the key is absent and when its referent has already been
        // collected.
        if (entityWeakReference != null && entityWeakReference.get() != null) {
            return entityWeakReference.get();
        }
        return null;
    }

    public void mergeEntities(List<TimeLineEntity> timelineEntities) {
        if (timelineEntities != null) {
            for (int index = 0; index < timelineEntities.size(); index++) {
                TimeLineEntity timelineEntity = timelineEntities.get(index);
                int id = timelineEntity.id;
                WeakReference<TimeLineEntity> weakReference = entities.get(id);
                if (weakReference != null && weakReference.get() != null) {
                    // EntityUtils.copyProperties is called with the cached object first and the
                    // new one second. The cached instance then replaces the list slot, so callers
                    // keep one shared object per id.
                    EntityUtils.copyProperties((IEntity) weakReference.get(), timelineEntity);
                    timelineEntities.set(index, weakReference.get());
                } else {
                    // 如果weakReference为空,则加入到缓存中.
                    entities.put(id, new WeakReference<>(timelineEntity));
                }
            }
        }
    }
}
