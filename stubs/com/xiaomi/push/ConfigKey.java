// Stand-in for a MiPush SDK piece (a push service): the keys of the online configuration.
package com.xiaomi.push;

public enum ConfigKey {
    TinyDataUploadSwitch(10),
    TinyDataUploadFrequency(11),
    ScreenOnOrChargingTinyDataUploadSwitch(12),
    AppIsInstalledList(13);

    private final int value;

    ConfigKey(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
