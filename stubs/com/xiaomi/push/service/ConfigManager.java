// Stand-in for a MiPush SDK piece: applies the settings the push server sends.
package com.xiaomi.push.service;

public final class ConfigManager {
    public static final ConfigManager INSTANCE = new ConfigManager();
    public volatile Object syncConfig;
    public volatile int pingInterval;

    public void applySyncConfig(com.xiaomi.push.ServerConfig config) {
        syncConfig = config;
    }

    public void applyPingConfig(int interval) {
        pingInterval = interval;
    }
}
