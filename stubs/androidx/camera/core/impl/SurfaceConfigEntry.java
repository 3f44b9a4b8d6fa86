// Stand-in for a shortened CameraX piece: one surface configuration, a type, a size and a stream use case.
package androidx.camera.core.impl;

import android.graphics.ImageFormat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SurfaceConfigEntry {
    /** The configuration type of each image format that has its own type. */
    public static final Map<Integer, SurfaceConfig.ConfigType> CONFIG_TYPES_BY_IMAGE_FORMAT;
    /** The sizes that stand for one fixed resolution. */
    public static final List<SurfaceConfig.ConfigSize> FIXED_SIZES;

    static {
        Map<Integer, SurfaceConfig.ConfigType> types = new HashMap<>();
        types.put(ImageFormat.YUV_420_888, SurfaceConfig.ConfigType.YUV);
        types.put(ImageFormat.JPEG, SurfaceConfig.ConfigType.JPEG);
        types.put(ImageFormat.JPEG_R, SurfaceConfig.ConfigType.JPEG_R);
        types.put(ImageFormat.RAW_SENSOR, SurfaceConfig.ConfigType.RAW);
        types.put(ImageFormat.PRIVATE, SurfaceConfig.ConfigType.PRIV);
        CONFIG_TYPES_BY_IMAGE_FORMAT = Collections.unmodifiableMap(types);
        List<SurfaceConfig.ConfigSize> fixed = new ArrayList<>();
        for (SurfaceConfig.ConfigSize size : SurfaceConfig.ConfigSize.values()) {
            if (size.getRelatedFixedSize() != null) {
                fixed.add(size);
            }
        }
        FIXED_SIZES = Collections.unmodifiableList(fixed);
    }

    public final SurfaceConfig.ConfigType type;
    public final SurfaceConfig.ConfigSize size;
    public final StreamUseCase streamUseCase;

    public SurfaceConfigEntry(SurfaceConfig.ConfigType type, SurfaceConfig.ConfigSize size, StreamUseCase streamUseCase) {
        this.type = type;
        this.size = size;
        this.streamUseCase = streamUseCase;
    }

    public static SurfaceConfigEntry create(SurfaceConfig.ConfigType type, SurfaceConfig.ConfigSize size) {
        return new SurfaceConfigEntry(type, size, SurfaceConfig.DEFAULT_STREAM_USE_CASE);
    }
}
