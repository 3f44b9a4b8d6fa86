// Stand-in for a CameraX piece under a short name: a surface future's completer.
package app.surface;

import androidx.concurrent.futures.j_2;

public class SurfaceFutureHolder {
    public j_2 completer;
}
