// Stand-in for a shortened MiPush SDK piece: applies the settings the push server sends.
package com.xiaomi.push.service;

public final class ConfigManager {
    public static final ConfigManager INSTANCE = new ConfigManager();
    public volatile Object syncConfig;
    public volatile int pingInterval;

    public void applySyncConfig(com.xiaomi.push.d1_2 config) {
        syncConfig = config;
    }

    public void applyPingConfig(int interval) {
        pingInterval = interval;
    }
}
