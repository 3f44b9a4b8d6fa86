// Stand-in for a shortened CameraX piece: an image proxy that reports its own size and image info and forwards the rest.
package androidx.camera.core;

import android.graphics.Rect;
import android.media.Image;
import android.util.Size;

public final class z1_2 implements ImageProxy {
    public final ImageProxy a;
    public final Size b;
    public final ImageInfo c;
    private Rect cropRect;

    public z1_2(ImageProxy image, Size size, ImageInfo imageInfo) {
        this.a = image;
        this.b = size;
        this.c = imageInfo;
    }

    @Override
    public void close() {
        a.close();
    }

    @Override
    public synchronized Rect getCropRect() {
        return cropRect == null ? new Rect(0, 0, b.getWidth(), b.getHeight()) : new Rect(cropRect);
    }

    @Override
    public synchronized void setCropRect(Rect rect) {
        if (rect == null) {
            cropRect = null;
            return;
        }
        Rect copy = new Rect(rect);
        if (!copy.intersect(0, 0, b.getWidth(), b.getHeight())) {
            copy.setEmpty();
        }
        cropRect = copy;
    }

    @Override
    public int getFormat() {
        return a.getFormat();
    }

    @Override
    public int getHeight() {
        return b.getHeight();
    }

    @Override
    public int getWidth() {
        return b.getWidth();
    }

    @Override
    public PlaneProxy[] getPlanes() {
        return a.getPlanes();
    }

    @Override
    public ImageInfo getImageInfo() {
        return c;
    }

    @Override
    public Image getImage() {
        return a.getImage();
    }
}
