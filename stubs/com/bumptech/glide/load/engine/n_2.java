// Stand-in for a shortened Glide piece: a disk cache provider handed to a decode job.
package com.bumptech.glide.load.engine;

public interface n_2 {
}
