// Stand-in for a CameraX piece under a short name: the analyzer wrapper image analysis hands frames to.
package androidx.camera.core;

public final class AnalyzerBridge {
    public final Object analyzer;
    public final int kind;

    public AnalyzerBridge(Object analyzer, int kind) {
        this.analyzer = analyzer;
        this.kind = kind;
    }
}
