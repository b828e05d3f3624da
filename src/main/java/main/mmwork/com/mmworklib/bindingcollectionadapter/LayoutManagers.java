/*
 * Factories that put off creating a RecyclerView layout manager until the view is known, because
 * the managers need its context. The linear and grid variants capture orientation, span count and
 * the reverse flag, and both default to vertical, non-reversed layouts.
 */
package main.mmwork.com.mmworklib.bindingcollectionadapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * Layout managers for the generated bindings, made once the RecyclerView is known.
 */
public class LayoutManagers {

    public interface LayoutManagerFactory {
        RecyclerView.LayoutManager create(RecyclerView recyclerView);
    }

    public static LayoutManagerFactory linear() {
        return linear(LinearLayoutManager.VERTICAL, false);
    }

    public static LayoutManagerFactory linear(final int orientation, final boolean reverseLayout) {
        return new LayoutManagerFactory() {
            @Override
            public RecyclerView.LayoutManager create(RecyclerView recyclerView) {
                // A new manager is built on each create call, as a layout manager can serve only
                // one RecyclerView.
                return new LinearLayoutManager(recyclerView.getContext(), orientation, reverseLayout);
            }
        };
    }

    /**
     * A vertical grid of spanCount columns for the items.
     */
    public static LayoutManagerFactory grid(int spanCount, List<?> items) {
        return grid(spanCount, LinearLayoutManager.VERTICAL, false);
    }

    public static LayoutManagerFactory grid(final int spanCount, final int orientation, final boolean reverseLayout) {
        return new LayoutManagerFactory() {
            @Override
            public RecyclerView.LayoutManager create(RecyclerView recyclerView) {
                return new GridLayoutManager(recyclerView.getContext(), spanCount, orientation, reverseLayout);
            }
        };
    }
}
