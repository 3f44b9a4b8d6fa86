// Stand-in for a Glide piece (private in Glide's DefaultImageHeaderParser): the image header parser's byte reader.
package com.bumptech.glide.load.resource.bitmap;

import java.io.IOException;

public interface ImageHeaderReader {
    /** Two bytes, big-endian. */
    int getUInt16() throws IOException;

    /** One byte, 0..255. */
    short getUInt8() throws IOException;

    /** Reads up to byteCount bytes into buffer; the count read. */
    int read(byte[] buffer, int byteCount) throws IOException;

    /** Skips up to n bytes; the count skipped. */
    long skip(long n) throws IOException;
}
