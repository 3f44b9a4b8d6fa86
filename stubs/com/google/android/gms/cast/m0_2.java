// Stand-in for a shortened Cast piece: launch options for a receiver application (j its id).
package com.google.android.gms.cast;

public class m0_2 {
    public final String j;

    public m0_2(String applicationId) {
        this.j = applicationId;
    }
}
