// Stand-in for a shortened MiPush SDK piece (a push service): a statistics event (its kind and value).
package com.xiaomi.push;

public class fi {
    private int type;
    private int value;

    public void a(int type) {
        this.type = type;
    }

    public void c(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "stats " + type + "=" + value;
    }
}
