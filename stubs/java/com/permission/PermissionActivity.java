// Stand-in for the permission helper's screen (com.permission): an empty activity that asks for permissions and reports the answer.
package com.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

public class PermissionActivity extends Activity {

    public interface Result {
        void onResult(boolean granted);
    }

    private static final SparseArray<Result> PENDING = new SparseArray<Result>();
    private static int nextKey;

    /** Answers at once when every permission is held; otherwise opens this activity to ask. */
    public static void request(Context context, String[] permissions, Result result) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            result.onResult(true);
            return;
        }
        int key = ++nextKey;
        PENDING.put(key, result);
        Intent intent = new Intent(context, PermissionActivity.class).putExtra("key", key).putExtra("permissions", permissions);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            requestPermissions(getIntent().getStringArrayExtra("permissions"), getIntent().getIntExtra("key", 0));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = grantResults.length > 0;
        for (int r : grantResults) {
            granted &= r == PackageManager.PERMISSION_GRANTED;
        }
        Result result = PENDING.get(requestCode);
        PENDING.remove(requestCode);
        finish();
        if (result != null) {
            result.onResult(granted);
        }
    }
}
