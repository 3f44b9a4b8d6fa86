// Stand-in for a CameraX piece under a short name: a surface output's close completer.
package androidx.camera.core;

import androidx.concurrent.futures.FutureCompleter;

public class SurfaceOutputCloser {
    public FutureCompleter closeCompleter;
}
