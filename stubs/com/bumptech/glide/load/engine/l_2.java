// Stand-in for a shortened Glide piece: a holder of three values (b, c, d) that a factory and a click listener read.
package com.bumptech.glide.load.engine;

public class l_2 {
    public Object b;
    public Object c;
    public Object d;
}
