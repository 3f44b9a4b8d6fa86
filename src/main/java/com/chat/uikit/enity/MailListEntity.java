package com.chat.uikit.enity;

/**
 * A phone-book contact as stored in user_contact and listed on the mail-list screen. itemType 0 is a
 * contact row, 1 the "unregistered contacts" header. uid is empty for a contact not registered.
 */
public class MailListEntity {
    public int itemType;
    public String name;
    public String phone;
    public String zone;
    public String uid;
    public String vercode;
    public int is_friend;
    public String pying;

    public int getItemType() {
        return itemType;
    }
}
