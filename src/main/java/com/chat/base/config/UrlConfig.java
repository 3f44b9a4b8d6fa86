package com.chat.base.config;

import android.text.TextUtils;

/**
 * Turns the server's relative paths into full URLs on ApiConfig.apiBaseUrl.
 */
public final class UrlConfig {
    private UrlConfig() {
    }

    /**
     * "file/preview/a.png" becomes apiBaseUrl + that path; absolute http(s) URLs and empty values
     * come back unchanged.
     */
    public static String resolveUrl(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) return url;
        return ApiConfig.apiBaseUrl + (url.startsWith("/") ? url.substring(1) : url);
    }

    /**
     * Avatar of a user (channel type 1) or of a group (any other type).
     */
    public static String getAvatarUrl(String channelId, byte channelType) {
        return ApiConfig.apiBaseUrl + (channelType == 1 ? "users/" : "groups/") + channelId + "/avatar";
    }
}
