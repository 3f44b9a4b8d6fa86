// Stand-in for a shortened piece under Play services' package: a result callback of a given kind (a push SDK's registration result).
package com.google.android.gms.common;

public class g {
    public final int a;

    public g(int kind) {
        this.a = kind;
    }
}
