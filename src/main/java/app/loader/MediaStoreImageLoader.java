package app.loader;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import d3.s_2;
import d3.t_2;

import app.loader.c_2;

import z2.h_2;

/**
 * Loader for Uri models that holds File and Uri loaders for one data class.
 */
public final class MediaStoreImageLoader implements t_2 {
   public final Context appContext;
   public final t_2 fileLoader;
   public final Class dataClass;
   public final t_2 uriLoader;

   public MediaStoreImageLoader(Context context, t_2 fileLoader, t_2 uriLoader, Class dataClass) {
      // Holds the application context so a shorter-lived context passed in is not kept.
      this.appContext = context.getApplicationContext();
      this.fileLoader = fileLoader;
      this.uriLoader = uriLoader;
      this.dataClass = dataClass;
   }

   @Override
   public final boolean a(Object model) {
      Uri uri = (Uri) model;
      // Accepts a Uri only on API 29 and above, and only when a3.b_2.a also accepts it.
      return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && a3.b_2.a(uri);
   }

   @Override
   public final s_2 b(Object model, int width, int height, h_2 options) {
      Uri uri = (Uri) model;
      return new s_2(
         new p3.b_2(uri),
         new c_2(this.appContext, this.fileLoader, this.uriLoader, uri, width, height, options, this.dataClass)
      );
   }
}
