package app.loader;

import com.bumptech.glide.util.LruCache;

import com.bumptech.glide.load.data.k_2;
import com.canhub.cropper.CallbackAdapter;

import d3.j_2;
import d3.q_2;
import d3.r_2;
import d3.t_2;

import java.util.ArrayDeque;

import z2.g;
import z2.h_2;

/**
 * Loader that accepts every model and, when a delegate is set, swaps each model for an equal
 * instance already cached.
 */
public final class CachedModelLoader implements t_2 {
   public static final g TIMEOUT = g.a(
      2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout"
   );
   public final CallbackAdapter delegate;

   public CachedModelLoader(CallbackAdapter delegate) {
      this.delegate = delegate;
   }

   @Override
   public final boolean a(Object model) {
      return true;
   }

   @Override
   public final d3.s_2 b(Object model, int width, int height, h_2 options) {
      // The model is assumed to be a j_2; any other type throws ClassCastException.
      j_2 source = (j_2) model;
      j_2 result = source;
      CallbackAdapter cache = this.delegate;
      if (cache != null) {
         LruCache<Object, Object> entries = (q_2) cache.delegate;
         r_2 key = r_2.a(source);
         result = (j_2) entries.get(key);
         // Return the lookup key to the shared pool
         ArrayDeque keyPool = r_2.b;
         synchronized (keyPool) {
            keyPool.offer(key);
         }

         // The key taken above is back in the pool and may be reused, so a new key is made before
         // storing on a cache miss.
         if (result == null) {
            result = source;
            entries.put(r_2.a(source), source);
         }
      }

      return new d3.s_2(
         result, new k_2(result, (Integer)options.c(TIMEOUT))
      );
   }
}
