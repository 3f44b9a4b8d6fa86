// Stand-in for a shortened CameraX piece: a metadata image reader that pairs images with capture results by timestamp.
package androidx.camera.core;

import androidx.camera.core.impl.ImageReaderSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TimestampMatchingImageReader {
    public final Object a = new Object();
    /** Images taken from the reader so far. */
    public int c;
    public boolean e;
    /** Capture results by timestamp, waiting for their image. */
    public final Map<Object, Object> i = new HashMap<>();
    /** Images by timestamp, waiting for their capture result. */
    public final Map<Object, ImageProxy> images = new HashMap<>();
    /** Images whose capture result has arrived, in arrival order. */
    public final List<ImageProxy> matched = new ArrayList<>();

    /** Takes the reader's next image and pairs what can be paired. */
    public void j(ImageReaderSource reader) {
        synchronized (a) {
            if (e) {
                return;
            }
            ImageProxy image = reader.acquireLatestImage();
            if (image == null) {
                return;
            }
            images.put(image.getImageInfo().getTimestamp(), image);
        }
        k();
    }

    /** Moves every image whose capture result has arrived to the matched list. */
    public void k() {
        synchronized (a) {
            Iterator<Map.Entry<Object, ImageProxy>> iterator = images.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Object, ImageProxy> entry = iterator.next();
                if (i.remove(entry.getKey()) != null) {
                    matched.add(entry.getValue());
                    iterator.remove();
                }
            }
        }
    }
}
