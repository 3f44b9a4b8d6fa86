// Stand-in for the Huawei HMS push SDK's message (a push service): holds the pass-through data.
package com.huawei.hms.push;

public class RemoteMessage {
    private final String data;

    public RemoteMessage(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
