// Stand-in for a shortened EasyAdapter piece (not served): the row delegate that binds through its adapter.
package com.lxj.easyadapter;

public class ItemDelegate {
    /** The adapter (an EasyAdapter) whose layout and convert the rows use. */
    public final Object adapter;

    public ItemDelegate(Object adapter) {
        this.adapter = adapter;
    }
}
