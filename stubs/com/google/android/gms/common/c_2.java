// Stand-in for a shortened Play services piece: an API feature (name and version) a remote call needs.
package com.google.android.gms.common;

public class c_2 extends Feature {
    public c_2(String name, long version) {
        super(name, version);
    }
}
