// Stand-in for a shortened Cast piece: the features of the Cast service that calls name (c: reading the analytics dictionaries).
package com.google.android.gms.cast;

import com.google.android.gms.common.Feature;

public class g0_2 {
    public static final Feature c = new Feature("cast_analytics_dictionaries", 1L);
}
