package com.chat.uikit.enity;

/**
 * The user's own QR code: the data to encode and the hint shown under it.
 */
public class UserQr {
    public String data;
    public String des;
}
