package com.lorvevan.wukongim.entity;

/** Per-message switches; receipt 1 asks for read receipts. */
public class WKMsgSetting {
    public int receipt;
}
