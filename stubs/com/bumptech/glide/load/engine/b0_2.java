// Stand-in for a shortened Glide piece: a resource (Glide's Resource).
package com.bumptech.glide.load.engine;

public interface b0_2 extends Resource<Object> {
}
