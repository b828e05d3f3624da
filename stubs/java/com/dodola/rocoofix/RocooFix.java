// Stand-in for RocooFix (hot-patch loader): no patch is ever loaded into the running app.
package com.dodola.rocoofix;

import android.content.Context;

public class RocooFix {

    public static void init(Context context) {
    }

    public static void applyPatch(Context context, String dexPath) {
    }
}
