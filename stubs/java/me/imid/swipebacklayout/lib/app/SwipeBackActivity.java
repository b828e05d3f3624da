// Stand-in for SwipeBackLayout's SwipeBackActivity: the project uses it only as a base activity, so it is a plain FragmentActivity.
package me.imid.swipebacklayout.lib.app;

import android.support.v4.app.FragmentActivity;

public class SwipeBackActivity extends FragmentActivity {
}
