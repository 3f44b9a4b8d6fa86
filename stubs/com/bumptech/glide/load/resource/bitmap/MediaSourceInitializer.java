// Stand-in for a Glide piece (package-private in Glide's VideoDecoder): a media source initialiser (hands a source to an extractor or a retriever).
package com.bumptech.glide.load.resource.bitmap;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

public interface MediaSourceInitializer {
    void initializeExtractor(MediaExtractor extractor, Object source) throws java.io.IOException;

    void initializeRetriever(MediaMetadataRetriever retriever, Object source);
}
