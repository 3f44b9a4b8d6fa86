// Stand-in for a Glide piece (package-private in Glide): a disk cache provider handed to a decode job.
package com.bumptech.glide.load.engine;

public interface DiskCacheProvider {
}
