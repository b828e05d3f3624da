/*
 * List of weak references with add, remove and iteration. Entries whose item was collected stay in
 * the list until remove runs.
 */
package main.mmwork.com.mmworklib.utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds its items weakly, so being in the list keeps none of them alive.
 */
public class WeakList<T> implements Iterable<WeakReference<T>> {

    private final List<WeakReference<T>> items = new ArrayList<>();

    public void add(T item) {
        items.add(new WeakReference<>(item));
    }

    public void remove(T item) {
        for (Iterator<WeakReference<T>> i = items.iterator(); i.hasNext(); ) {
            T held = i.next().get();
            // Matches by identity, drops every copy of the item, and prunes cleared references
            // along the way.
            if (held == null || held == item) {
                i.remove();
            }
        }
    }

    @Override
    public Iterator<WeakReference<T>> iterator() {
        // Yields the references themselves, so callers must check get() for null.
        return items.iterator();
    }
}
