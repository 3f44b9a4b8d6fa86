// Stand-in for a CameraX internal under a short name: the result of linking a dual-camera output edge; kind 6 hands the linked surface to the node's processor.
package androidx.camera.core.processing.concurrent;

import android.util.Log;

import com.google.common.util.concurrent.FutureCallback;

import androidx.camera.core.processing.concurrent.LinkedSurface;
import androidx.camera.core.processing.concurrent.OutputEdge;
import androidx.camera.core.processing.concurrent.ProcessorOwner;

public final class OutputLinkCallback implements FutureCallback<Object> {
    private final Object owner;
    private final Object target;
    private final int kind;

    public OutputLinkCallback(Object owner, Object target, int kind) {
        this.owner = owner;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        ((ProcessorOwner) owner).processor().onOutputSurface((LinkedSurface) result);
    }

    @Override
    public void onFailure(Throwable t) {
        Log.w("DualSurfaceProcessorNode", "Downstream node failed to provide Surface. Edge: " + (OutputEdge) target, t);
    }
}
