// Stand-in for XPopup's XPopupImageLoader (XPopup is not served): loads the image viewer's pages and their files.
package com.lxj.xpopup.interfaces;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;

public interface XPopupImageLoader {
    void loadImage(int position, Object uri, ImageView imageView);

    /** The image's file on this device (downloaded first when needed); called off the main thread. */
    File getImageFile(Context context, Object uri);
}
