// Stand-in for a CameraX GL-utils piece under a short name: state checks of a GL renderer.
package androidx.camera.core.processing.util;

public final class GlChecks {
    private GlChecks() {
    }

    /** Throws unless initialized equals expected. */
    public static void checkInitialized(boolean initialized, boolean expected) {
        if (initialized != expected) {
            throw new IllegalStateException(expected ? "OpenGlRenderer is not initialized" : "OpenGlRenderer is already initialized");
        }
    }

    /** Throws unless the current thread is glThread. */
    public static void checkGlThread(Thread glThread) {
        if (Thread.currentThread() != glThread) {
            throw new IllegalStateException("Method call must be called on the GL thread.");
        }
    }
}
