// Stand-in for a shortened CameraX piece: a metadata image reader that pairs images with capture results by timestamp.
package androidx.camera.core;

import androidx.camera.core.impl.ImageReaderSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TimestampMatchingImageReader {
    public final Object lock = new Object();
    /** Images taken from the reader so far. */
    public int unAcquiredAvailableImageCount;
    public boolean closed;
    /** Capture results by timestamp, waiting for their image. */
    public final Map<Object, Object> pendingImageInfos = new HashMap<>();
    /** Images by timestamp, waiting for their capture result. */
    public final Map<Object, ImageProxy> images = new HashMap<>();
    /** Images whose capture result has arrived, in arrival order. */
    public final List<ImageProxy> matched = new ArrayList<>();

    /** Takes the reader's next image and pairs what can be paired. */
    public void imageIncoming(ImageReaderSource reader) {
        synchronized (lock) {
            if (closed) {
                return;
            }
            ImageProxy image = reader.acquireLatestImage();
            if (image == null) {
                return;
            }
            images.put(image.getImageInfo().getTimestamp(), image);
        }
        matchImages();
    }

    /** Moves every image whose capture result has arrived to the matched list. */
    public void matchImages() {
        synchronized (lock) {
            Iterator<Map.Entry<Object, ImageProxy>> iterator = images.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Object, ImageProxy> entry = iterator.next();
                if (pendingImageInfos.remove(entry.getKey()) != null) {
                    matched.add(entry.getValue());
                    iterator.remove();
                }
            }
        }
    }
}
