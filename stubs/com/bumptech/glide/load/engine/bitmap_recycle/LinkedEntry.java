// Stand-in for a Glide piece (package-private in Glide): an entry of the grouped linked map (key, values, next, previous).
package com.bumptech.glide.load.engine.bitmap_recycle;

import java.util.ArrayList;

public class LinkedEntry {
    public final Object key;
    public ArrayList<Object> values;
    public LinkedEntry next;
    public LinkedEntry prev;

    public LinkedEntry(Object key) {
        this.key = key;
        this.next = this;
        this.prev = this;
    }
}
