package utils;

/**
 * Given whether a requested permission was granted.
 */
public interface PermissionCallback {
    void onResult(boolean granted);
}
