// Stand-in for a CameraX piece under a short name: the image info of an image, read from its capture result.
package imageinfo;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.impl.MutableTagBundle;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.s_2;
import androidx.camera.core.impl.utils.ExifData;

import capture.TimestampedCaptureResult;

import java.util.Map;

public final class CaptureResultImageInfo implements ImageInfo {
    private final s_2 result;

    public CaptureResultImageInfo(s_2 result) {
        this.result = result;
    }

    @Override
    public TagBundle getTagBundle() {
        MutableTagBundle bundle = MutableTagBundle.create();
        if (result instanceof TimestampedCaptureResult && ((TimestampedCaptureResult) result).b != null) {
            for (Map.Entry<String, Object> tag : ((TimestampedCaptureResult) result).b.a.entrySet()) {
                bundle.putTag(tag.getKey(), tag.getValue());
            }
        }
        return bundle;
    }

    @Override
    public long getTimestamp() {
        return result.c();
    }

    @Override
    public int getRotationDegrees() {
        return 0;
    }

    @Override
    public void populateExifData(ExifData.Builder builder) {
    }
}
