/*
 * Glide factory that builds a MediaStoreImageLoader for one data class. It hands that loader a
 * File loader and a Uri loader, both requested from the multi-model factory for the same output
 * class.
 */
package app.loader;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.File;

public final class FileUriLoaderFactory implements ModelLoaderFactory {
   public final Context context;
   public final Class dataClass;

   public FileUriLoaderFactory(Context context, Class dataClass) {
      this.context = context;
      this.dataClass = dataClass;
   }

   @Override
   public final ModelLoader build(MultiModelLoaderFactory multiFactory) {
      // Both sub-loaders are asked for dataClass, so each produces the type this factory was
      // created for.
      ModelLoader fileLoader = multiFactory.build(File.class, this.dataClass);
      ModelLoader uriLoader = multiFactory.build(Uri.class, this.dataClass);
      return new MediaStoreImageLoader(this.context, fileLoader, uriLoader, this.dataClass);
   }

   /**
    * The factory holds no resources, so teardown has nothing to release.
    */
   @Override
   public final void teardown() {
   }
}
