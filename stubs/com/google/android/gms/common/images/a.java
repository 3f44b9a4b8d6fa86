// Stand-in for a shortened Play services piece: an image reference (its url).
package com.google.android.gms.common.images;

import android.net.Uri;

public class a {
    public final Uri url;

    public a(Uri url) {
        this.url = url;
    }
}
