// Stand-in for a shortened piece under Material's package: a remote call builder (call d, features e, auto-resolve c, method key b; a() builds) and a side sheet's settle step (c pending, e behavior, b state).
package com.google.android.material.bottomsheet;

public class e_2 {
    public Object d;
    public Object e;
    public boolean c = true;
    public int b;

    public static e_2 b() {
        return new e_2();
    }

    /** The built call: a copy of this builder's settings. */
    public e_2 a() {
        if (d == null) {
            throw new IllegalArgumentException("execute parameter required");
        }
        e_2 call = new e_2();
        call.d = d;
        call.e = e;
        call.c = c;
        call.b = b;
        return call;
    }

    /** Marks a settle step for the state as pending. */
    public void c(int state) {
        this.b = state;
        this.c = true;
    }
}
