// Stand-in for a shortened Glide piece: a holder of three values (first, second, third) that a factory and a click listener read.
package com.bumptech.glide.load.engine;

public class TripleHolder {
    public Object first;
    public Object second;
    public Object third;
}
