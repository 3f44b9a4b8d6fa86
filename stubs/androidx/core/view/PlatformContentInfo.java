// Stand-in for a shortened core piece: the platform view of a content info.
package androidx.core.view;

import android.content.ClipData;
import android.view.ContentInfo;

public interface PlatformContentInfo {
    ContentInfo getWrapped();

    ClipData getClip();

    int getSource();

    int getFlags();
}
