// Stand-in for a CameraX internal under a short name: the surface texture listener of a texture view implementation.
package androidx.camera.view;

import androidx.camera.view.TextureViewImpl;

public final class TextureCallback {
    public final TextureViewImpl owner;

    public TextureCallback(TextureViewImpl owner) {
        this.owner = owner;
    }
}
