package permission;

/**
 * Answer of BaseActivity.checkAndRequestPermissions: every asked permission is held, or one was
 * refused.
 */
public interface PermissionCallback {
    void onPermissionGranted();

    void onPermissionDenied();
}
