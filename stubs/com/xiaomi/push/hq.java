// Stand-in for a shortened MiPush SDK piece (a push service): a tiny-data record (category, name, counter, data).
package com.xiaomi.push;

public class hq {
    private String category;
    private String name;
    private long counter;
    private String data;
    private boolean fromSdk;
    private String channel;
    private String pkgName;

    public void d(String category) {
        this.category = category;
    }

    public void c(String name) {
        this.name = name;
    }

    public void a(long counter) {
        this.counter = counter;
    }

    public void b(String data) {
        this.data = data;
    }

    public void a(boolean fromSdk) {
        this.fromSdk = fromSdk;
    }

    public void a(String channel) {
        this.channel = channel;
    }

    public void e(String pkgName) {
        this.pkgName = pkgName;
    }

    /** The record, as it is logged. */
    public String d() {
        return category + "/" + name + " x" + counter + " from " + pkgName + " via " + channel
                + (fromSdk ? " (sdk)" : "") + ": " + data;
    }
}
