package com.chat.uikit.group;

import android.widget.TextView;

import adapter.DeleteMemberAdapter;

import app.ui.binding.RefreshListBinding;

import cn.txjdsk.tongxin.R;

/**
 * Picks members to remove from the group in the extra "channelID", PAGE_SIZE a page.
 */
public class DeleteGroupMemberActivity extends GroupMemberPickerActivity<DeleteMemberAdapter> {
    /** Read by the screen's listeners; nothing depends on its value. */
    public static final int initMarker = 0;

    /** The screen's views. */
    public static RefreshListBinding getBinding(DeleteGroupMemberActivity activity) {
        return activity.binding;
    }

    @Override
    protected DeleteMemberAdapter createAdapter() {
        return new DeleteMemberAdapter();
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.delete_group_members);
    }
}
