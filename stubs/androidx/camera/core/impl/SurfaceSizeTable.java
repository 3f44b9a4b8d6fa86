// Stand-in for a shortened CameraX piece: the surface size definition of a camera (reference sizes per format).
package androidx.camera.core.impl;

import android.util.Size;

import java.util.Map;

public final class SurfaceSizeTable {
    public final Size a;
    public final Map<Integer, Size> b;
    public final Size c;
    public final Map<Integer, Size> d;
    public final Size e;
    public final Map<Integer, Size> f;
    public final Map<Integer, Size> i;

    public SurfaceSizeTable(Size vga, Map<Integer, Size> s720p, Size preview, Map<Integer, Size> s1440p, Size record,
            Map<Integer, Size> maximum, Map<Integer, Size> ultraMaximum) {
        this.a = vga;
        this.b = s720p;
        this.c = preview;
        this.d = s1440p;
        this.e = record;
        this.f = maximum;
        this.i = ultraMaximum;
    }
}
