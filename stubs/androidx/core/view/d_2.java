// Stand-in for a shortened core piece: the platform view of a content info.
package androidx.core.view;

import android.content.ClipData;
import android.view.ContentInfo;

public interface d_2 {
    ContentInfo h();

    ClipData i();

    int getSource();

    int getFlags();
}
