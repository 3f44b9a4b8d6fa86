// Stand-in for a shortened Cast piece: a cast session (g its call tracker).
package com.google.android.gms.cast.framework;

public class z_2 {
    public final Object g = new d_2();
}
