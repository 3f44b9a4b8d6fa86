// Stand-in for a shortened Cast piece: the features of the Cast service that calls name (c: reading the analytics dictionaries).
package com.google.android.gms.cast;

import com.google.android.gms.common.c_2;

public class g0_2 {
    public static final c_2 c = new c_2("cast_analytics_dictionaries", 1L);
}
