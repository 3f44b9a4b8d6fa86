package com.chat.uikit.group.service.entity;

/**
 * A group's QR code: the code, how many days it is valid and when it expires.
 */
public class GroupQr {
    public String qrcode;
    public int day;
    public String expire;
}
