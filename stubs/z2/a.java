// Stand-in for a shortened Glide piece: an encoder that writes data to a file.
package z2;

import java.io.File;

public interface a<T> {
    /** Writes data to dest; true when all of it was written. */
    boolean h(T data, File dest, h_2 options);
}
