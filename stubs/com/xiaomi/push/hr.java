// Stand-in for a shortened MiPush SDK piece (a push service): the keys of the online configuration.
package com.xiaomi.push;

public enum hr {
    TinyDataUploadSwitch(10),
    TinyDataUploadFrequency(11),
    ScreenOnOrChargingTinyDataUploadSwitch(12),
    AppIsInstalledList(13);

    private final int value;

    hr(int value) {
        this.value = value;
    }

    public int a() {
        return value;
    }
}
