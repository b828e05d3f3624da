package com.mivator.listener;

import com.mivator.entity.PTransNoEntity;

import java.util.Iterator;

/**
 * Hears a finished payment; the iterator lets a listener take itself out while being told.
 */
public interface IPayListner {

    /**
     * To drop itself, a listener calls iterator.remove, not the list's remove, which would break
     * the iteration with a ConcurrentModificationException.
     */
    void onNotify(PTransNoEntity entity, Iterator<IPayListner> iterator);
}
