package com.chat.base.entity;

/**
 * The one-time code that authorises an app for the current user.
 */
public class AuthInfo {
    public String authcode;
}
