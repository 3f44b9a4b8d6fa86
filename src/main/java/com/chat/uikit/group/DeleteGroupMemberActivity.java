package com.chat.uikit.group;

import android.widget.TextView;

import cn.txjdsk.tongxin.R;

/**
 * Picks members to remove from the group in the extra "channelID", PAGE_SIZE a page.
 */
public class DeleteGroupMemberActivity extends GroupMemberPickerActivity {
    /** Read by the screen's listeners; nothing depends on its value. */
    public static final int initMarker = 0;

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.delete_group_members);
    }
}
