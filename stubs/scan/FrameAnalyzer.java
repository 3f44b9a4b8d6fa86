// Stand-in for a camera scan library's frame analyzer: counts the frames handed to its scanner.
package scan;

public final class FrameAnalyzer {
    public final CameraScanner scanner;

    public FrameAnalyzer(CameraScanner scanner) {
        this.scanner = scanner;
    }

    public void analyze(Object frame) {
        scanner.frames++;
    }
}
