// Stand-in for a CameraX piece under a short name: a surface output's close completer.
package app.surface;

import androidx.concurrent.futures.j_2;

public class SurfaceOutputCloser {
    public j_2 closeCompleter;
}
