/*
 * Wraps one WKMsgSetting, created with the object so a new instance's setting is not null.
 */
package com.lorvevan.wukongim.entity;

public class WKSendOptions {
    public WKMsgSetting setting = new WKMsgSetting();
}
