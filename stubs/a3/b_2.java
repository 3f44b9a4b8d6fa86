// Stand-in for a shortened Glide piece: media store checks.
package a3;

import android.net.Uri;

public final class b_2 {
    private b_2() {
    }

    /** Whether uri is a content uri of the media store. */
    public static boolean a(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }
}
