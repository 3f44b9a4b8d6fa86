package com.chat.uikit.search;

import com.chat.base.entity.UserInfoEntity;

/**
 * The result of searching a user: exist is 1 when found, data the user. itemType 1 is the
 * "not found" row. showApply hides the apply button for a friend already added.
 */
public class SearchUserEntity {
    public int exist;
    public UserInfoEntity data;
    public int itemType;
    public int status;
    public boolean showApply = true;

    public int getItemType() {
        return itemType;
    }
}
