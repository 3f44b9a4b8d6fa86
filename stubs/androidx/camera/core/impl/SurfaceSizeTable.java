// Stand-in for a shortened CameraX piece: the surface size definition of a camera (reference sizes per format).
package androidx.camera.core.impl;

import android.util.Size;

import java.util.Map;

public final class SurfaceSizeTable {
    public final Size analysisSize;
    public final Map<Integer, Size> s720pSizeMap;
    public final Size previewSize;
    public final Map<Integer, Size> s1440pSizeMap;
    public final Size recordSize;
    public final Map<Integer, Size> maximumSizeMap;
    public final Map<Integer, Size> ultraMaximumSizeMap;

    /**
     * Null sizes or maps are stored as given, while the AutoValue-built CameraX class throws
     * NullPointerException for them.
     */
    public SurfaceSizeTable(Size vga, Map<Integer, Size> s720p, Size preview, Map<Integer, Size> s1440p, Size record,
            Map<Integer, Size> maximum, Map<Integer, Size> ultraMaximum) {
        this.analysisSize = vga;
        this.s720pSizeMap = s720p;
        this.previewSize = preview;
        this.s1440pSizeMap = s1440p;
        this.recordSize = record;
        this.maximumSizeMap = maximum;
        this.ultraMaximumSizeMap = ultraMaximum;
    }
}
