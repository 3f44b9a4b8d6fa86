// Stand-in for a shortened Glide piece: a buffered stream that supports mark and reset.
package com.bumptech.glide.load.resource.bitmap;

import java.io.BufferedInputStream;
import java.io.InputStream;

public class MarkableBufferedInputStream extends BufferedInputStream {
    public MarkableBufferedInputStream(InputStream in) {
        super(in);
    }
}
