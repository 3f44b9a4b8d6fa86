// Stand-in for a shortened Glide piece: a media source initialiser (hands a source to an extractor or a retriever).
package com.bumptech.glide.load.resource.bitmap;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

public interface f0_2 {
    void j(MediaExtractor extractor, Object source) throws java.io.IOException;

    void k(MediaMetadataRetriever retriever, Object source);
}
