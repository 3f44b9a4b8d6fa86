package com.chat.uikit.contacts;

import com.lorvevan.wukongim.entity.WKChannel;

/**
 * A friend row on the contact chooser: the friend's channel, its pinyin for search and sections,
 * and whether it is checked and may be checked.
 */
public class FriendUIEntity {
    public WKChannel channel;
    public String pying = "";
    public boolean check;
    public boolean isCanCheck = true;
}
