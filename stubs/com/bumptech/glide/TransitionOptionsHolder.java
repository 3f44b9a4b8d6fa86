// Stand-in for a Glide piece (private in Glide's GlideBuilder): the Glide builder's default transition options by class.
package com.bumptech.glide;

import java.util.HashMap;
import java.util.Map;

public class TransitionOptionsHolder {
    public final Map<Class<?>, Object> defaultTransitionOptions = new HashMap<>();
}
