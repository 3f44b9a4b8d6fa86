// Stand-in for a shortened Glide piece: the image header parser's byte reader.
package com.bumptech.glide.load.resource.bitmap;

import java.io.IOException;

public interface k_2 {
    /** Two bytes, big-endian. */
    int f() throws IOException;

    /** One byte, 0..255. */
    short j() throws IOException;

    /** Reads up to byteCount bytes into buffer; the count read. */
    int read(byte[] buffer, int byteCount) throws IOException;

    /** Skips up to n bytes; the count skipped. */
    long skip(long n) throws IOException;
}
