// Stand-in for a camera scan library's config: the aspect-ratio strategy and the preview and analysis target sizes.
package com.king.camera.scan.config;

public final class ScanConfig {
    public Object ratioStrategy;
    public Object previewSize;
    public Object analysisSize;
}
