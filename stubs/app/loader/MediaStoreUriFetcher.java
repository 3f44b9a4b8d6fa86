// Stand-in for a shortened Glide piece: the fetcher of a MediaStore Uri, through the File loader when the Uri's file can be read, else through the Uri loader.
package app.loader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.File;

public final class MediaStoreUriFetcher implements DataFetcher<Object> {
    private final Context context;
    private final ModelLoader<Object, ?> fileLoader;
    private final ModelLoader<Object, ?> uriLoader;
    private final Uri uri;
    private final int width;
    private final int height;
    private final Options options;
    private final Class<Object> dataClass;
    private volatile boolean cancelled;
    private volatile DataFetcher<?> delegate;

    @SuppressWarnings("unchecked")
    public MediaStoreUriFetcher(Context context, ModelLoader fileLoader, ModelLoader uriLoader, Uri uri, int width, int height, Options options, Class dataClass) {
        this.context = context.getApplicationContext();
        this.fileLoader = fileLoader;
        this.uriLoader = uriLoader;
        this.uri = uri;
        this.width = width;
        this.height = height;
        this.options = options;
        this.dataClass = (Class<Object>) dataClass;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Object> callback) {
        // Takes the file route whenever the queried path can be read, unlike Glide's
        // QMediaStoreUriLoader, which takes it only under legacy external storage and otherwise
        // loads the Uri.
        File file = queryFile();
        ModelLoader.LoadData<?> data = file != null && file.canRead()
                ? fileLoader.buildLoadData(file, width, height, options)
                : uriLoader.buildLoadData(uri, width, height, options);
        if (data == null) {
            callback.onLoadFailed(new IllegalArgumentException("Failed to build fetcher for: " + uri));
            return;
        }
        DataFetcher<Object> fetcher = (DataFetcher<Object>) data.fetcher;
        delegate = fetcher;
        if (cancelled) {
            cancel();
            return;
        }
        fetcher.loadData(priority, callback);
    }

    /** The file the MediaStore row names, or null when it names none. */
    private File queryFile() {
        try (Cursor cursor = context.getContentResolver().query(
                uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            // A missing row gives null here and so the Uri route, where Glide's fetcher, on its
            // file route, fails the load with a FileNotFoundException.
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            // An empty or null path likewise falls back to the Uri, where Glide fails the load.
            return path == null || path.isEmpty() ? null : new File(path);
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public void cleanup() {
        DataFetcher<?> current = delegate;
        if (current != null) {
            current.cleanup();
        }
    }

    @Override
    public void cancel() {
        cancelled = true;
        DataFetcher<?> current = delegate;
        if (current != null) {
            current.cancel();
        }
    }

    @NonNull
    @Override
    public Class<Object> getDataClass() {
        return dataClass;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
