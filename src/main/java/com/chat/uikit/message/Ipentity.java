package com.chat.uikit.message;

/**
 * The IM server address the app server hands out, as "host:port".
 */
public class Ipentity {
    public String tcp_addr;
}
