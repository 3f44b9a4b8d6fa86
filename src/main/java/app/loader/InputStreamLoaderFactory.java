/*
 * Glide factory whose build asks the multi-model factory for the GlideUrl-to-InputStream loader
 * and wraps it in a UrlStringLoader with the fixed argument 1.
 */
package app.loader;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.UrlStringLoader;

import java.io.InputStream;

/**
 * Factory for an InputStream loader built from the GlideUrl loader.
 */
public final class InputStreamLoaderFactory implements ModelLoaderFactory {
   @Override
   public final ModelLoader build(MultiModelLoaderFactory multiFactory) {
      return new UrlStringLoader(multiFactory.build(GlideUrl.class, InputStream.class), 1);
   }

   /**
    * No state is held, so teardown does nothing.
    */
   @Override
   public final void teardown() {
   }
}
