// Stand-in for a shortened profileinstaller piece: the installer's diagnostics and result callback.
package androidx.profileinstaller;

public interface c_2 {
    /** Told that the profile on disk is compressed. */
    void c();

    /** Told the install result code, with a Throwable as data for the failure codes. */
    void f(int code, Object data);
}
