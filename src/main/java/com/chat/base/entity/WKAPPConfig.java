package com.chat.base.entity;

/**
 * Server-side app settings from common/appconfig.
 */
public class WKAPPConfig {
    public int version;
    public String web_url;
}
