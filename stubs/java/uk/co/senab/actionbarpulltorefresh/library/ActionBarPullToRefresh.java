// Stand-in for ActionBar-PullToRefresh's setup builder (from(activity)...setup(layout)).
package uk.co.senab.actionbarpulltorefresh.library;

import android.app.Activity;

import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class ActionBarPullToRefresh {

    /**
     * The activity is ignored here, while the library uses it to place the refresh header over the
     * action bar.
     */
    public static SetupWizard from(Activity activity) {
        return new SetupWizard();
    }

    public static class SetupWizard {
        private int[] pullableIds;
        private OnRefreshListener listener;

        public SetupWizard allChildrenArePullable() {
            pullableIds = null;
            return this;
        }

        public SetupWizard theseChildrenArePullable(int... viewIds) {
            pullableIds = viewIds;
            return this;
        }

        public SetupWizard listener(OnRefreshListener listener) {
            this.listener = listener;
            return this;
        }

        public void setup(PullToRefreshLayout layout) {
            layout.setup(pullableIds, listener);
        }
    }
}
