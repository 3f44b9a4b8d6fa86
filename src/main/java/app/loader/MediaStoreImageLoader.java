/*
 * Glide model loader for MediaStore content Uris on Android 10 and later. handles filters each Uri
 * by API level and MediaStoreUtil. buildLoadData keys the load by the Uri and passes the File and
 * Uri loaders, the requested size, the options and the data class to a MediaStoreUriFetcher.
 */
package app.loader;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import app.loader.MediaStoreUriFetcher;

public final class MediaStoreImageLoader implements ModelLoader {
   public final Context appContext;
   public final ModelLoader fileLoader;
   public final Class dataClass;
   public final ModelLoader uriLoader;

   public MediaStoreImageLoader(Context context, ModelLoader fileLoader, ModelLoader uriLoader, Class dataClass) {
      // Only the application context is kept, so a loader outliving an Activity does not hold on
      // to it.
      this.appContext = context.getApplicationContext();
      this.fileLoader = fileLoader;
      this.uriLoader = uriLoader;
      this.dataClass = dataClass;
   }

   @Override
   public final boolean handles(Object model) {
      // Any model that is not a Uri throws ClassCastException here.
      Uri uri = (Uri) model;
      // Accepts a Uri only on API 29 and above, and only when MediaStoreUtil.isMediaStoreUri also accepts it.
      return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && MediaStoreUtil.isMediaStoreUri(uri);
   }

   @Override
   public final ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
      Uri uri = (Uri) model;
      // An ObjectKey over the Uri makes cache keys equal whenever the Uris are equal, whatever the
      // width, height or options.
      return new ModelLoader.LoadData(
         new ObjectKey(uri),
         new MediaStoreUriFetcher(this.appContext, this.fileLoader, this.uriLoader, uri, width, height, options, this.dataClass)
      );
   }
}
