// Stand-in for a shortened Cast piece: the features of the Cast service that calls name (ANALYTICS_DICTIONARIES: reading the analytics dictionaries).
package com.google.android.gms.cast;

import com.google.android.gms.common.Feature;

public class CastFeatures {
    public static final Feature ANALYTICS_DICTIONARIES = new Feature("cast_analytics_dictionaries", 1L);
}
