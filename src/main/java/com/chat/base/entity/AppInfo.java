package com.chat.base.entity;

/**
 * A third-party app that asks the user for authorisation (apps/{app_id}).
 */
public class AppInfo {
    public String app_id;
    public String app_name;
    public String app_logo;
}
