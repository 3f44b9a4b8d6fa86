package permission;

/**
 * Told whether the permissions asked for were granted.
 */
public interface PermissionListener {
    void onStateChanged(boolean granted);
}
