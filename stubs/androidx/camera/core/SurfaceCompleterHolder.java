// Stand-in for a CameraX piece under a short name: a surface future's completer.
package androidx.camera.core;

import androidx.concurrent.futures.FutureCompleter;

public class SurfaceCompleterHolder {
    public FutureCompleter completer;
}
