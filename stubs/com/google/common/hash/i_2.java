// Stand-in for a shortened Guava piece: a hash function over text and bytes, whose results are hash codes.
package com.google.common.hash;

import androidx.annotation.Nullable;
import java.nio.charset.Charset;

public interface i_2 extends w_2 {
    @Nullable
    i_2 e(CharSequence charSequence, Charset charset);

    @Nullable
    i_2 h(CharSequence charSequence, Charset charset);

    w_2 c(byte[] bytes);

    /** Hashes len bytes of the array from off. */
    i_2 d(int off, byte[] bytes, int len);
}
