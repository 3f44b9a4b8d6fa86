/*
 * Glide model loader that turns a GlideUrl into load data fetched over HTTP. When the delegate
 * holds a cache, buildLoadData looks for an equal GlideUrl stored earlier and reuses that
 * instance, storing the incoming one on a miss, so repeated requests for the same URL share one
 * model object. The fetcher's timeout comes from the TIMEOUT option.
 */
package app.loader;

import com.bumptech.glide.util.LruCache;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCacheKey;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLruCache;
import com.canhub.cropper.CallbackAdapter;

import java.util.ArrayDeque;

public final class CachedModelLoader implements ModelLoader {
   /**
    * Memory-only option, defaulting to 2500 milliseconds when the request sets no value.
    */
   public static final Option TIMEOUT = Option.memory(
      "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500
   );
   public final CallbackAdapter delegate;

   public CachedModelLoader(CallbackAdapter delegate) {
      this.delegate = delegate;
   }

   @Override
   public final boolean handles(Object model) {
      // Accepts every model; buildLoadData then relies on it being a GlideUrl.
      return true;
   }

   @Override
   public final ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
      // The model is assumed to be a GlideUrl; any other type throws ClassCastException.
      GlideUrl source = (GlideUrl) model;
      GlideUrl result = source;
      CallbackAdapter cache = this.delegate;
      // A null delegate skips the cache entirely and loads the incoming URL as given.
      if (cache != null) {
         LruCache<Object, Object> entries = (ModelLruCache) cache.delegate;
         ModelCacheKey key = ModelCacheKey.get(source);
         // Equal URLs give equal keys, so a hit returns the instance cached earlier.
         result = (GlideUrl) entries.get(key);
         // Return the lookup key to the shared pool
         ArrayDeque keyPool = ModelCacheKey.KEY_QUEUE;
         // The key pool is static and reachable from any loading thread, so offers are made under
         // its monitor.
         synchronized (keyPool) {
            keyPool.offer(key);
         }

         if (result == null) {
            result = source;
            // A fresh key is taken because the first one has already gone back to the pool and may
            // be reused elsewhere.
            entries.put(ModelCacheKey.get(source), source);
         }
      }

      // The cached or incoming URL serves as both the cache key and the fetch target.
      return new ModelLoader.LoadData(
         result, new HttpUrlFetcher(result, (Integer)options.get(TIMEOUT))
      );
   }
}
