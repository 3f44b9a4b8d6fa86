// Stand-in for a CameraX internal under a short name: once an edge's surface is there, wraps it as the processor's output.
package processing;

import android.view.Surface;

import androidx.camera.core.h_2;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class LinkSurfaceFunction implements AsyncFunction<Surface, LinkedSurface> {
    private final OutputEdge edge;
    private final SettableSurface surface;
    private final int format;
    private final h_2 primaryInfo;
    private final h_2 secondaryInfo;

    public LinkSurfaceFunction(OutputEdge edge, SettableSurface surface, int format, h_2 primaryInfo, h_2 secondaryInfo) {
        this.edge = edge;
        this.surface = surface;
        this.format = format;
        this.primaryInfo = primaryInfo;
        this.secondaryInfo = secondaryInfo;
    }

    @Override
    public ListenableFuture<LinkedSurface> apply(Surface input) {
        return Futures.immediateFuture(new LinkedSurface(edge, input, format, primaryInfo, secondaryInfo));
    }
}
