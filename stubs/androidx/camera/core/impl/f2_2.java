// Stand-in for a shortened CameraX piece: one surface configuration, a type and a size.
package androidx.camera.core.impl;

public final class f2_2 {
    public final SurfaceConfig.ConfigType type;
    public final SurfaceConfig.ConfigSize size;

    private f2_2(SurfaceConfig.ConfigType type, SurfaceConfig.ConfigSize size) {
        this.type = type;
        this.size = size;
    }

    public static f2_2 a(SurfaceConfig.ConfigType type, SurfaceConfig.ConfigSize size) {
        return new f2_2(type, size);
    }
}
