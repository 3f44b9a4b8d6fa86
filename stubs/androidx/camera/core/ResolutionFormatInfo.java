// Stand-in for a shortened CameraX piece: resolution info (resolution, crop rect and format of a stream).
package androidx.camera.core;

import android.graphics.Rect;
import android.util.Size;

import java.util.Objects;

public final class ResolutionFormatInfo {
    public final Size a;
    public final Rect b;
    public final int c;

    public ResolutionFormatInfo(int format, Rect cropRect, Size resolution) {
        this.c = format;
        this.b = cropRect;
        this.a = resolution;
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
        return c == other.c && Objects.equals(a, other.a) && Objects.equals(b, other.b);
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b, c);
    }

    @Override
    public String toString() {
        return "ResolutionInfo{resolution=" + a + ", cropRect=" + b + ", format=" + c + "}";
    }
}
