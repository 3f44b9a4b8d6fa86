// Stand-in for a CameraX internal under a short name: once an edge's surface is there, wraps it as the processor's output.
package androidx.camera.core.processing.concurrent;

import android.view.Surface;

import androidx.camera.core.OutputTransformInfo;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class LinkSurfaceFunction implements AsyncFunction<Surface, LinkedSurface> {
    private final OutputEdge edge;
    private final SettableSurface surface;
    private final int format;
    private final OutputTransformInfo primaryInfo;
    private final OutputTransformInfo secondaryInfo;

    public LinkSurfaceFunction(OutputEdge edge, SettableSurface surface, int format, OutputTransformInfo primaryInfo, OutputTransformInfo secondaryInfo) {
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
