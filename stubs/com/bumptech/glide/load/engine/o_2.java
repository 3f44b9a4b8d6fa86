// Stand-in for a shortened Glide piece: an engine job listener.
package com.bumptech.glide.load.engine;

public interface o_2 {
}
