package com.lorvevan.wukongim.entity;

/** The message a content replies to. */
public class WKReply {
    public String message_id;
}
