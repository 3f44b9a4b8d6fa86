// Stand-in for a shortened piece merged into the MiPush SDK: holds values (content info below API 25, a client), and provides the first.
package com.xiaomi.push;

public class z3_2 {
    public Object a;
    public boolean b;
    public Object c;
    public Object d;

    public z3_2(Object a, boolean b, Object c, Object d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    /** The value it provides. */
    public Object get() {
        return a;
    }
}
