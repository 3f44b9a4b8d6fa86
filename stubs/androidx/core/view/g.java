// Stand-in for a shortened core piece: the content info builder before API 31.
package androidx.core.view;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

public class g implements f_2 {
    public ClipData b;
    public int c;
    public int d;
    public Uri e;
    public Bundle f;

    @Override
    public ContentInfoCompat build() {
        return new ContentInfoCompat.Builder(b, c).setFlags(d).setLinkUri(e).setExtras(f).build();
    }

    @Override
    public void g(Uri linkUri) {
        this.e = linkUri;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.f = extras;
    }

    @Override
    public void setFlags(int flags) {
        this.d = flags;
    }
}
