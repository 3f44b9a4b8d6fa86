// Stand-in for a shortened EasyAdapter piece (not served): the row delegate that binds through its adapter.
package com.lxj.easyadapter;

public class a {
    /** The adapter (a b_2) whose layout and convert the rows use. */
    public final Object b;

    public a(Object adapter) {
        this.b = adapter;
    }
}
