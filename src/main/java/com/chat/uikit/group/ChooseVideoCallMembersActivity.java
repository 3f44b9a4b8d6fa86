package com.chat.uikit.group;

import android.widget.TextView;

import adapter.ChooseMemberAdapter;

import app.ui.binding.RefreshListBinding;

import cn.txjdsk.tongxin.R;

/**
 * Picks the members of the group in the extra "channelID" to call, PAGE_SIZE a page.
 */
public class ChooseVideoCallMembersActivity extends GroupMemberPickerActivity<ChooseMemberAdapter> {
    /** Read by the screen's listeners; nothing depends on its value. */
    public static final int initMarker = 0;

    /** The screen's views. */
    public static RefreshListBinding getBinding(ChooseVideoCallMembersActivity activity) {
        return activity.binding;
    }

    @Override
    protected ChooseMemberAdapter createAdapter() {
        return new ChooseMemberAdapter();
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.choose_call_members);
    }
}
