// Stand-in for a CameraX piece under a short name: the image info of an image, read from its capture result.
package androidx.camera.core.internal;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.impl.MutableTagBundle;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.TimestampedResult;
import androidx.camera.core.impl.utils.ExifData;

import androidx.camera.core.impl.TimestampedCaptureResult;

import java.util.Map;

public final class CaptureResultImageInfo implements ImageInfo {
    private final TimestampedResult result;

    public CaptureResultImageInfo(TimestampedResult result) {
        this.result = result;
    }

    @Override
    public TagBundle getTagBundle() {
        MutableTagBundle bundle = MutableTagBundle.create();
        if (result instanceof TimestampedCaptureResult && ((TimestampedCaptureResult) result).tagBundle != null) {
            for (Map.Entry<String, Object> tag : ((TimestampedCaptureResult) result).tagBundle.tagMap.entrySet()) {
                bundle.putTag(tag.getKey(), tag.getValue());
            }
        }
        return bundle;
    }

    @Override
    public long getTimestamp() {
        return result.getTimestamp();
    }

    @Override
    public int getRotationDegrees() {
        return 0;
    }

    /**
     * The builder is left untouched here, while CameraX has the capture result fill in its EXIF
     * data.
     */
    @Override
    public void populateExifData(ExifData.Builder builder) {
    }
}
