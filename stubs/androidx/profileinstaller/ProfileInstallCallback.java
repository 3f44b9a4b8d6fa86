// Stand-in for a shortened profileinstaller piece: the installer's diagnostics and result callback.
package androidx.profileinstaller;

public interface ProfileInstallCallback {
    /** Told that the profile on disk is compressed. */
    void onProfileCompressed();

    /** Told the install result code, with a Throwable as data for the failure codes. */
    void onResultReceived(int code, Object data);
}
