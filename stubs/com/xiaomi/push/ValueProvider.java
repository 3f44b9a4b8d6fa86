// Stand-in for a piece merged into the MiPush SDK: holds values (content info below API 25, a client), and provides the first.
package com.xiaomi.push;

public class ValueProvider {
    public Object first;
    public boolean second;
    public Object third;
    public Object fourth;

    public ValueProvider(Object first, boolean second, Object third, Object fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /** The value it provides. */
    public Object get() {
        return first;
    }
}
