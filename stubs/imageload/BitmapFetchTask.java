// Stand-in for a cast framework internal under a short name: fetches an image uri off the main thread, scaled down to a target size when one is given.
package imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;

public final class BitmapFetchTask extends AsyncTask<Uri, Void, Bitmap> {
    /** Told of the fetched bitmap (null when it could not be had). */
    public interface Listener {
        void onBitmap(Bitmap bitmap);
    }

    private final Context context;
    private final int width;
    private final int height;
    private final Object owner;

    public BitmapFetchTask(Context context, int width, int height, Object owner) {
        this.context = context;
        this.width = width;
        this.height = height;
        this.owner = owner;
    }

    @Override
    protected Bitmap doInBackground(Uri... uris) {
        if (uris.length != 1 || uris[0] == null) return null;
        try (InputStream in = open(uris[0])) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (bitmap == null || width <= 0 || height <= 0) return bitmap;
            float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
            if (scale >= 1f) return bitmap;
            return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        } catch (Exception e) {
            return null;
        }
    }

    private InputStream open(Uri uri) throws Exception {
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) return new URL(uri.toString()).openStream();
        return context.getContentResolver().openInputStream(uri);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (owner instanceof Listener) ((Listener) owner).onBitmap(bitmap);
    }
}
