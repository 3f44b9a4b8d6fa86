// Stand-in for a shortened CameraX piece: resolution info (resolution, crop rect and format of a stream).
package androidx.camera.core;

import android.graphics.Rect;
import android.util.Size;

import java.util.Objects;

public final class ResolutionFormatInfo {
    public final Size resolution;
    public final Rect cropRect;
    public final int format;

    public ResolutionFormatInfo(int format, Rect cropRect, Size resolution) {
        this.format = format;
        this.cropRect = cropRect;
        this.resolution = resolution;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ResolutionFormatInfo)) {
            return false;
        }
        ResolutionFormatInfo other = (ResolutionFormatInfo) o;
        return format == other.format && Objects.equals(resolution, other.resolution) && Objects.equals(cropRect, other.cropRect);
    }

    @Override
    public int hashCode() {
        return Objects.hash(resolution, cropRect, format);
    }

    @Override
    public String toString() {
        return "ResolutionInfo{resolution=" + resolution + ", cropRect=" + cropRect + ", format=" + format + "}";
    }
}
