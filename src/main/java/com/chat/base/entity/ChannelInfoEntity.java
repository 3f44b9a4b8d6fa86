/*
 * Holds one channel's data as plain public fields, with the channel and its parent each named by
 * an id and a one-byte type in the nested ChannelIDEntity; extra keeps any further keys as a map
 * of names to values.
 */
package com.chat.base.entity;

import java.util.HashMap;

/**
 * Response of channels/{id}/{type}: one channel as the server knows it.
 */
public class ChannelInfoEntity {
    public ChannelIDEntity channel;
    public ChannelIDEntity parent_channel;
    public String name;
    public String logo;
    public String remark;
    public int status;
    public int online;
    public long last_offline;
    public int receipt;
    public int robot;
    public String category;
    public int stick;
    public int mute;
    public int show_nick;
    public int follow;
    public int save;
    public int forbidden;
    public int invite;
    public int flame;
    public int flame_second;
    public int device_flag;
    public int be_deleted;
    public int be_blacklist;
    public String notice;
    public HashMap<String, Object> extra;

    /**
     * The type is a Java byte, so it can hold only values from -128 to 127.
     */
    public static class ChannelIDEntity {
        public String channel_id;
        public byte channel_type;
    }
}
