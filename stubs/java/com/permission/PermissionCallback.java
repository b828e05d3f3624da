// Stand-in for the permission helper's callback (com.permission): called once every asked permission is granted.
package com.permission;

public interface PermissionCallback {
    void onGranted();
}
