// Stand-in for a shortened Glide piece: the Glide builder, holding the default transition options by class.
package com.bumptech.glide;

import java.util.HashMap;
import java.util.Map;

public class h_2 {
    public final Map<Class<?>, Object> a = new HashMap<>();
}
