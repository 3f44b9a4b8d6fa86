// Stand-in for a camera scan library's resolution filter: filters by the config's preview (mode 1) or analysis (mode 0) size.
package com.king.camera.scan.config;

import com.king.camera.scan.config.ScanConfig;

public final class SizeFilter {
    public final ScanConfig config;
    public final int mode;

    public SizeFilter(ScanConfig config, int mode) {
        this.config = config;
        this.mode = mode;
    }
}
