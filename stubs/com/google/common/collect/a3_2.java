// Stand-in for a shortened Guava-backed piece: a sink that takes one value (subtitle cues) at a time.
package com.google.common.collect;

public interface a3_2 {
    void d(Object value);
}
