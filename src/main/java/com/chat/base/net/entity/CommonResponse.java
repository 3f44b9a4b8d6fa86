package com.chat.base.net.entity;

/**
 * The plain reply of most write endpoints: a status code and a message.
 */
public class CommonResponse {
    public int status;
    public String msg;
}
