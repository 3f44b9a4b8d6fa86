// Stand-in for a Glide piece (package-private in Glide): an engine job listener.
package com.bumptech.glide.load.engine;

public interface JobListener {
}
