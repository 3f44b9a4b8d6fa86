// Stand-in for a MiPush SDK piece (a push service): a statistics event (its kind and value).
package com.xiaomi.push;

public class StatsEvent {
    private int type;
    private int value;

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "stats " + type + "=" + value;
    }
}
