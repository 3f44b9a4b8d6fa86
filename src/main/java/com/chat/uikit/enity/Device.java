package com.chat.uikit.enity;

/**
 * The device record the server returns; its id becomes the IM device id.
 */
public class Device {
    public long id;
}
