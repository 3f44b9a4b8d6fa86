// Stand-in for a MiPush SDK piece (a push service): a tiny-data record (category, name, counter, data).
package com.xiaomi.push;

public class TinyDataRecord {
    private String category;
    private String name;
    private long counter;
    private String data;
    private boolean fromSdk;
    private String channel;
    private String pkgName;

    public void setCategory(String category) {
        this.category = category;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCounter(long counter) {
        this.counter = counter;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setFromSdk(boolean fromSdk) {
        this.fromSdk = fromSdk;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    /** The record, as it is logged. */
    public String toLogString() {
        return category + "/" + name + " x" + counter + " from " + pkgName + " via " + channel
                + (fromSdk ? " (sdk)" : "") + ": " + data;
    }
}
