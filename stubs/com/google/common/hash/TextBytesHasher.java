// Stand-in for a shortened Guava piece: a hash function over text and bytes, whose results are hash codes.
package com.google.common.hash;

import androidx.annotation.Nullable;
import java.nio.charset.Charset;

public interface TextBytesHasher extends HashResult {
    @Nullable
    TextBytesHasher putString(CharSequence charSequence, Charset charset);

    @Nullable
    TextBytesHasher putEncodedString(CharSequence charSequence, Charset charset);

    HashResult putBytes(byte[] bytes);

    /** Hashes len bytes of the array from off. */
    TextBytesHasher putBytes(int off, byte[] bytes, int len);
}
