// Stand-in for a CameraX internal under a short name: the default surface processor and its GL renderer (no GL here).
package androidx.camera.core.processing;

import androidx.camera.core.processing.util.GLUtils;

public final class SurfaceProcessorState {
    public final Renderer renderer = new Renderer();

    /** The renderer's state: whether it is set up, its GL thread, its input format and texture. */
    public static final class Renderer {
        public boolean initialized;
        public Thread glThread;
        public GLUtils.InputFormat inputFormat = GLUtils.InputFormat.DEFAULT;
        public int textureId;
        /** The texture the current program samples; -1 before any program is configured. */
        public int programTextureId = -1;

        /** Sets up the program that samples the texture in the current input format. */
        public void configureProgram(int textureId) {
            this.programTextureId = textureId;
        }
    }
}
