package com.chat.base.entity;

/**
 * Response of common/appversion/android/{version}: the newest release, or an empty object when
 * the running version is current.
 */
public class AppVersion {
    public String app_version;
    public String update_desc;
    public String download_url;
    /**
     * 1 forces the update: the prompt cannot be cancelled.
     */
    public int is_force;
}
