package com.chat.base.entity;

/**
 * Live state of one channel from channel/state.
 */
public class WKChannelState {
    public int online_count;
}
