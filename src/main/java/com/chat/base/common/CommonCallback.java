package com.chat.base.common;

import com.chat.base.entity.WKAPPConfig;

/**
 * Result of loading the app config: 200 with the config, or the error code and message with null.
 */
public interface CommonCallback {
    void onResult(int code, String msg, WKAPPConfig config);
}
