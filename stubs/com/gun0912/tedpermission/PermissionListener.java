// Stand-in for TedPermission 2.2.x (gun0912.ted:tedpermission): the result callback of a check.
package com.gun0912.tedpermission;

import java.util.List;

public interface PermissionListener {
    void onPermissionGranted();

    void onPermissionDenied(List<String> deniedPermissions);
}
