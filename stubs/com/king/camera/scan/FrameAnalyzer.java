// Stand-in for a camera scan library's frame analyzer: the analyzer image analysis hands its scanner's frames to.
package com.king.camera.scan;

public final class FrameAnalyzer {
    public final CameraScanner scanner;

    public FrameAnalyzer(CameraScanner scanner) {
        this.scanner = scanner;
    }
}
