package app.loader;

import d3.b0_2;
import d3.j_2;
import d3.t_2;
import d3.u_2;
import d3.z_2;

import java.io.InputStream;

/**
 * Factory for an InputStream loader built from the j_2 loader.
 */
public final class InputStreamLoaderFactory implements u_2 {
   @Override
   public final t_2 a(z_2 multiFactory) {
      return new b0_2(multiFactory.b(j_2.class, InputStream.class), 1);
   }
}
