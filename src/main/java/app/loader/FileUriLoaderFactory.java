package app.loader;

import android.content.Context;
import android.net.Uri;

import d3.t_2;
import d3.u_2;
import d3.z_2;

import java.io.File;

/**
 * Factory that gives MediaStoreImageLoader the File and Uri loaders for the same data class.
 */
public final class FileUriLoaderFactory implements u_2 {
   public final Context context;
   public final Class dataClass;

   public FileUriLoaderFactory(Context context, Class dataClass) {
      this.context = context;
      this.dataClass = dataClass;
   }

   @Override
   public final t_2 a(z_2 multiFactory) {
      t_2 fileLoader = multiFactory.b(File.class, this.dataClass);
      t_2 uriLoader = multiFactory.b(Uri.class, this.dataClass);
      // Both inner loaders share dataClass, so either can supply what the outer loader returns.
      return new MediaStoreImageLoader(this.context, fileLoader, uriLoader, this.dataClass);
   }
}
